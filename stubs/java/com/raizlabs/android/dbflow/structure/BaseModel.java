/*
 * Replaces DBFlow 4's BaseModel (com.raizlabs.android.dbflow.structure): working replacement.
 * A model that stores itself through the adapter registered for its class. It has no fields or
 * getters of its own, so Gson and fastjson see only the model's fields.
 */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel {

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> adapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }

    /** Updates the stored row, or inserts it when there is none. */
    public boolean save() {
        return adapter().save(this);
    }

    /** @return the new row id, or -1 */
    public long insert() {
        return adapter().insert(this);
    }

    public boolean update() {
        return adapter().update(this);
    }

    public boolean delete() {
        return adapter().delete(this);
    }

    public boolean exists() {
        return adapter().exists(this);
    }
}

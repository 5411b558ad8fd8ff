/*
 * Replaces DBFlow 4's TypeConverter (com.raizlabs.android.dbflow.converter): working replacement.
 * Turns a model field type into the value stored in the database and back.
 */
package com.raizlabs.android.dbflow.converter;

public abstract class TypeConverter<DataClass, ModelClass> {

    public abstract DataClass getDBValue(ModelClass model);

    public abstract ModelClass getModelValue(DataClass data);
}

/*
 * Replaces DBFlow 4's DateConverter (com.raizlabs.android.dbflow.converter): working replacement.
 * Stores a java.util.Date as its milliseconds since the epoch; null stays null.
 */
package com.raizlabs.android.dbflow.converter;

import java.util.Date;

public class DateConverter extends TypeConverter<Long, Date> {

    @Override
    public Long getDBValue(Date model) {
        return model == null ? null : model.getTime();
    }

    @Override
    public Date getModelValue(Long data) {
        return data == null ? null : new Date(data);
    }
}

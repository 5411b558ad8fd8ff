/*
 * Replaces DBFlow 4's FlowCursor (com.raizlabs.android.dbflow.structure.database): working
 * replacement, a Cursor whose by-name getters answer a default when the column is absent or NULL.
 */
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FlowCursor extends CursorWrapper {

    public static FlowCursor from(Cursor cursor) {
        return cursor instanceof FlowCursor ? (FlowCursor) cursor : new FlowCursor(cursor);
    }

    private FlowCursor(Cursor cursor) {
        super(cursor);
    }

    private boolean has(int index) {
        return index != -1 && !isNull(index);
    }

    public String getStringOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return has(index) ? getString(index) : null;
    }

    public int getIntOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return has(index) ? getInt(index) : 0;
    }

    public Integer getIntOrDefault(String columnName, Integer defValue) {
        int index = getColumnIndex(columnName);
        return has(index) ? Integer.valueOf(getInt(index)) : defValue;
    }

    public long getLongOrDefault(String columnName) {
        int index = getColumnIndex(columnName);
        return has(index) ? getLong(index) : 0L;
    }

    public Long getLongOrDefault(String columnName, Long defValue) {
        int index = getColumnIndex(columnName);
        return has(index) ? Long.valueOf(getLong(index)) : defValue;
    }

    /** INTEGER 1 is true, anything else false. */
    public boolean getBoolean(int index) {
        return getInt(index) == 1;
    }
}

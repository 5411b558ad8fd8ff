/*
 * Replaces DBFlow 4's Update (com.raizlabs.android.dbflow.sql.language): working replacement.
 */
package com.raizlabs.android.dbflow.sql.language;

public class Update<T> {
    private final Class<T> table;

    Update(Class<T> table) {
        this.table = table;
    }

    /** The columns to change, each as column.eq(value). */
    public Set<T> set(SQLOperator... conditions) {
        return new Set<>(table, conditions);
    }
}

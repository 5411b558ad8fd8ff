/*
 * Replaces DBFlow 4's Set (com.raizlabs.android.dbflow.sql.language): working replacement.
 * UPDATE table SET `a`=?, `b`=? ; where(...) adds the conditions.
 */
package com.raizlabs.android.dbflow.sql.language;

public class Set<T> {
    private final Class<T> table;
    private final SQLOperator[] sets;

    Set(Class<T> table, SQLOperator[] sets) {
        this.table = table;
        this.sets = sets;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(table, null, sets, conditions);
    }

    public void execute() {
        where().execute();
    }
}

/*
 * Replaces DBFlow 4's From (com.raizlabs.android.dbflow.sql.language): working replacement.
 * The table part of a SELECT or DELETE; where(...) adds the conditions.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class From<T> {
    private final Select select;
    private final Class<T> table;

    /** select is null for a DELETE. */
    From(Select select, Class<T> table) {
        this.select = select;
        this.table = table;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(table, select, null, conditions);
    }

    public List<T> queryList() {
        return where().queryList();
    }

    public T querySingle() {
        return where().querySingle();
    }

    public void execute() {
        where().execute();
    }
}

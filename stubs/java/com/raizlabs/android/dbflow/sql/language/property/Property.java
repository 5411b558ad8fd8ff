/*
 * Replaces DBFlow 4's Property (com.raizlabs.android.dbflow.sql.language.property): working
 * replacement. One column of a table; its comparisons become Operators whose value is bound as a
 * parameter.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OrderBy;

public class Property<T> implements IProperty {
    private final Class<?> table;
    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    @Override
    public String toString() {
        return getQuery();
    }

    /**
     * Unlike DBFlow 4, which writes the value into the SQL text, this comparison writes a ? and
     * binds the value as a parameter.
     */
    public Operator<T> eq(T value) {
        return Operator.op(this, "=", value);
    }

    /** Same as {@link #eq(Object)}. */
    public Operator<T> is(T value) {
        return eq(value);
    }

    public Operator<T> isNot(T value) {
        return Operator.op(this, "!=", value);
    }

    public Operator<T> greaterThan(T value) {
        return Operator.op(this, ">", value);
    }

    public Operator<T> lessThan(T value) {
        return Operator.op(this, "<", value);
    }

    public Operator<T> isNull() {
        return Operator.opNoValue(this, " IS NULL");
    }

    public OrderBy desc() {
        return new OrderBy(this, false);
    }
}

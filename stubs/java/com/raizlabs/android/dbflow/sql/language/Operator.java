/*
 * Replaces DBFlow 4's Operator (com.raizlabs.android.dbflow.sql.language): working replacement.
 * One comparison of a column, e.g. `id`!=? ; the value is bound, never written into the SQL.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

public class Operator<T> implements SQLOperator {
    private final IProperty column;
    private final String operation;
    private final Object value;
    private final boolean hasValue;

    private Operator(IProperty column, String operation, Object value, boolean hasValue) {
        this.column = column;
        this.operation = operation;
        this.value = value;
        this.hasValue = hasValue;
    }

    /** column, operation, then a ? bound to value. */
    public static <T> Operator<T> op(IProperty column, String operation, Object value) {
        return new Operator<>(column, operation, value, true);
    }

    /** column and operation only, e.g. " IS NULL". */
    public static <T> Operator<T> opNoValue(IProperty column, String operation) {
        return new Operator<>(column, operation, null, false);
    }

    @Override
    public void appendConditionToQuery(QueryBuilder queryBuilder, List<Object> args) {
        queryBuilder.append(column.getQuery()).append(operation);
        if (hasValue) {
            queryBuilder.append("?");
            args.add(value);
        }
    }
}

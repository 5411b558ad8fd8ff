/*
 * Replaces DBFlow 4's OperatorGroup (com.raizlabs.android.dbflow.sql.language): working replacement.
 * Conditions joined by AND / OR in the order added; a clause() nested in another condition is
 * written in parentheses.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class OperatorGroup implements SQLOperator {
    private final List<SQLOperator> conditions = new ArrayList<>();
    private final List<String> separators = new ArrayList<>();
    private final boolean useParenthesis;

    OperatorGroup(boolean useParenthesis) {
        this.useParenthesis = useParenthesis;
    }

    public static OperatorGroup clause() {
        return new OperatorGroup(true);
    }

    public OperatorGroup and(SQLOperator condition) {
        return add("AND", condition);
    }

    public OperatorGroup or(SQLOperator condition) {
        return add("OR", condition);
    }

    private OperatorGroup add(String separator, SQLOperator condition) {
        if (condition != null) {
            conditions.add(condition);
            separators.add(separator);
        }
        return this;
    }

    @Override
    public void appendConditionToQuery(QueryBuilder queryBuilder, List<Object> args) {
        QueryBuilder inner = new QueryBuilder();
        for (int i = 0; i < conditions.size(); i++) {
            QueryBuilder part = new QueryBuilder();
            conditions.get(i).appendConditionToQuery(part, args);
            String text = part.getQuery();
            if (text.isEmpty()) {
                continue; // an empty nested group adds nothing
            }
            if (!inner.getQuery().isEmpty()) {
                inner.appendSpaceSeparated(separators.get(i)).appendSpace();
            }
            inner.append(text);
        }
        if (inner.getQuery().isEmpty()) {
            return;
        }
        if (useParenthesis) {
            queryBuilder.append("(").append(inner.getQuery()).append(")");
        } else {
            queryBuilder.append(inner.getQuery());
        }
    }
}

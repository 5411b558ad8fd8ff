/*
 * Replaces DBFlow 4's SQLOperator (com.raizlabs.android.dbflow.sql.language): working replacement.
 * A condition that writes its SQL with ? placeholders and adds the values it binds to args.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.List;

public interface SQLOperator {

    void appendConditionToQuery(QueryBuilder queryBuilder, List<Object> args);
}

/*
 * Replaces DBFlow 4's Where (com.raizlabs.android.dbflow.sql.language): working replacement on
 * android.database.sqlite. Conditions, GROUP BY, ORDER BY, LIMIT and OFFSET of a SELECT, DELETE or
 * UPDATE; each of these methods changes this Where and returns it. Every value goes in as a bound
 * parameter.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {
    private final Class<T> table;
    /** Set for a SELECT. */
    private final Select select;
    /** Set for an UPDATE; neither select nor sets means DELETE. */
    private final SQLOperator[] sets;
    private final OperatorGroup conditions = new OperatorGroup(false);
    private final List<IProperty> groupBy = new ArrayList<>();
    private final List<OrderBy> orderBy = new ArrayList<>();
    private Integer limit;
    private Integer offset;

    Where(Class<T> table, Select select, SQLOperator[] sets, SQLOperator[] where) {
        this.table = table;
        this.select = select;
        this.sets = sets;
        if (where != null) {
            for (SQLOperator condition : where) {
                conditions.and(condition);
            }
        }
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public Where<T> or(SQLOperator condition) {
        conditions.or(condition);
        return this;
    }

    public Where<T> groupBy(IProperty... properties) {
        for (IProperty property : properties) {
            groupBy.add(property);
        }
        return this;
    }

    public Where<T> orderBy(OrderBy order) {
        orderBy.add(order);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        return orderBy(new OrderBy(property, ascending));
    }

    public Where<T> limit(int count) {
        limit = count;
        return this;
    }

    public Where<T> offset(int count) {
        offset = count;
        return this;
    }

    /** The rows as models; an empty list when none match. */
    public List<T> queryList() {
        List<Object> args = new ArrayList<>();
        String query = build(args, limit);
        return load(query, args, Integer.MAX_VALUE);
    }

    /** The first row as a model, or null when none match. */
    public T querySingle() {
        List<Object> args = new ArrayList<>();
        String query = build(args, limit != null ? limit : Integer.valueOf(1));
        List<T> list = load(query, args, 1);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Runs a DELETE or UPDATE; a SELECT is run and its rows dropped. */
    public void execute() {
        DatabaseWrapper wrapper = FlowManager.getWritableDatabaseForTable(table);
        List<Object> args = new ArrayList<>();
        String query = build(args, limit);
        if (select != null) {
            wrapper.query(query, args.toArray()).close();
            return;
        }
        DatabaseStatement statement = wrapper.compileStatement(query);
        try {
            for (int i = 0; i < args.size(); i++) {
                statement.bindValue(i + 1, args.get(i));
            }
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    /**
     * Whether the SELECT finds data: for a SELECT COUNT a count above 0, otherwise any row.
     */
    public boolean hasData(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String query = build(args, limit);
        FlowCursor cursor = wrapper.query(query, args.toArray());
        try {
            if (!cursor.moveToFirst()) {
                return false;
            }
            return select == null || !select.countOf || cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private List<T> load(String query, List<Object> args, int max) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        DatabaseWrapper wrapper = FlowManager.getWritableDatabaseForTable(table);
        List<T> list = new ArrayList<>();
        FlowCursor cursor = wrapper.query(query, args.toArray());
        try {
            while (list.size() < max && cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private String build(List<Object> args, Integer limitCount) {
        String tableName = FlowManager.getModelAdapter(table).getTableName();
        QueryBuilder query = new QueryBuilder();
        if (select != null) {
            query.append(select.getQuery()).appendSpaceSeparated("FROM").appendSpaceSeparated(tableName);
        } else if (sets != null) {
            query.append("UPDATE").appendSpaceSeparated(tableName).appendSpaceSeparated("SET ");
            for (int i = 0; i < sets.length; i++) {
                if (i > 0) {
                    query.append(", ");
                }
                sets[i].appendConditionToQuery(query, args);
            }
        } else {
            query.append("DELETE FROM").appendSpaceSeparated(tableName);
        }
        QueryBuilder where = new QueryBuilder();
        conditions.appendConditionToQuery(where, args);
        if (!where.getQuery().isEmpty()) {
            query.appendSpaceSeparated("WHERE").appendSpaceSeparated(where.getQuery());
        }
        if (!groupBy.isEmpty()) {
            query.appendSpaceSeparated("GROUP BY ");
            for (int i = 0; i < groupBy.size(); i++) {
                if (i > 0) {
                    query.append(", ");
                }
                query.append(groupBy.get(i).getQuery());
            }
        }
        if (!orderBy.isEmpty()) {
            query.appendSpaceSeparated("ORDER BY ");
            for (int i = 0; i < orderBy.size(); i++) {
                if (i > 0) {
                    query.append(", ");
                }
                query.append(orderBy.get(i).getQuery());
            }
        }
        if (select != null && (limitCount != null || offset != null)) {
            // This stub sends LIMIT and OFFSET as bound ? parameters, unlike DBFlow 4, which
            // writes the numbers into the SQL text. When only an offset is set, the limit is bound
            // as -1, which SQLite reads as no limit.
            query.appendSpaceSeparated("LIMIT ?");
            args.add(limitCount != null ? limitCount : Integer.valueOf(-1));
            if (offset != null) {
                query.appendSpaceSeparated("OFFSET ?");
                args.add(offset);
            }
        }
        return query.getQuery();
    }
}

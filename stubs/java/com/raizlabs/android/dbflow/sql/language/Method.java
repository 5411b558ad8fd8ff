/*
 * Replaces DBFlow 4's Method (com.raizlabs.android.dbflow.sql.language): working replacement.
 * An SQL function over columns, e.g. AVG(`totalScore`) AS `totalScore`; the alias lets the result
 * load into the model field of that name.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public class Method extends Property<Object> {
    private final String function;
    private final IProperty[] arguments;
    private String alias;

    public Method(String function, IProperty... arguments) {
        super(null, function);
        this.function = function;
        this.arguments = arguments;
    }

    public static Method avg(IProperty... properties) {
        return new Method("AVG", properties);
    }

    /** COUNT(*) without properties. */
    public static Method count(IProperty... properties) {
        return new Method("COUNT", properties);
    }

    public static Method max(IProperty... properties) {
        return new Method("MAX", properties);
    }

    public static Method min(IProperty... properties) {
        return new Method("MIN", properties);
    }

    public Method as(String alias) {
        this.alias = alias;
        return this;
    }

    @Override
    public String getQuery() {
        QueryBuilder query = new QueryBuilder(function).append("(");
        if (arguments == null || arguments.length == 0) {
            query.append("*");
        } else {
            for (int i = 0; i < arguments.length; i++) {
                if (i > 0) {
                    query.append(", ");
                }
                query.append(arguments[i].getQuery());
            }
        }
        query.append(")");
        if (alias != null) {
            query.appendSpaceSeparated("AS").appendSpaceSeparated(QueryBuilder.quoteIfNeeded(alias));
        }
        return query.getQuery();
    }
}

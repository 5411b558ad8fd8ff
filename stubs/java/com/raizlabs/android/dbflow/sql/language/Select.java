/*
 * Replaces DBFlow 4's Select (com.raizlabs.android.dbflow.sql.language): working replacement.
 * SELECT of the given columns or expressions, or of * when none are given.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Select {
    private final IProperty[] properties;
    /** A SELECT COUNT(*): its data is the count in the first column, not the presence of a row. */
    final boolean countOf;

    public Select(IProperty... properties) {
        this(false, properties);
    }

    Select(boolean countOf, IProperty... properties) {
        this.countOf = countOf;
        this.properties = properties;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }

    String getQuery() {
        QueryBuilder query = new QueryBuilder("SELECT ");
        if (properties == null || properties.length == 0) {
            query.append("*");
        } else {
            for (int i = 0; i < properties.length; i++) {
                if (i > 0) {
                    query.append(", ");
                }
                query.append(properties[i].getQuery());
            }
        }
        return query.getQuery();
    }
}

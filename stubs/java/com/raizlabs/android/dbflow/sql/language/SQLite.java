/*
 * Replaces DBFlow 4's SQLite (com.raizlabs.android.dbflow.sql.language): working replacement.
 * Entry points of the query language: select, selectCountOf, delete, update.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class SQLite {

    public static Select select(IProperty... properties) {
        return new Select(properties);
    }

    /** SELECT COUNT(*), or COUNT of the given columns. */
    public static Select selectCountOf(IProperty... properties) {
        return new Select(true, Method.count(properties));
    }

    public static <T> From<T> delete(Class<T> table) {
        return new From<>(null, table);
    }

    public static <T> Update<T> update(Class<T> table) {
        return new Update<>(table);
    }
}

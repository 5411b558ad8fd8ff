/*
 * Replaces DBFlow 4's QueryBuilder (com.raizlabs.android.dbflow.sql): working replacement.
 * Builds SQL text piece by piece. Values never go in here: the queries pass them as bound parameters.
 */
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {
    private final StringBuilder query = new StringBuilder();

    public QueryBuilder() {
    }

    public QueryBuilder(Object object) {
        append(object);
    }

    public QueryBuilder append(Object object) {
        query.append(object);
        return this;
    }

    public QueryBuilder appendSpace() {
        query.append(' ');
        return this;
    }

    /** Appends the object with a space before it. */
    public QueryBuilder appendSpaceSeparated(Object object) {
        return appendSpace().append(object);
    }

    public String getQuery() {
        return query.toString();
    }

    @Override
    public String toString() {
        return getQuery();
    }

    /** Wraps a name in backticks unless it already is, or is *, or holds a dot or parenthesis. */
    public static String quoteIfNeeded(String name) {
        if (name == null || name.equals("*") || isQuoted(name) || name.contains(".") || name.contains("(")) {
            return name;
        }
        return "`" + name.replace("`", "") + "`";
    }

    private static boolean isQuoted(String name) {
        return name.length() > 1 && name.startsWith("`") && name.endsWith("`");
    }
}

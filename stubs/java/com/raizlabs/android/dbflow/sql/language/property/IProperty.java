/*
 * Replaces DBFlow 4's IProperty (com.raizlabs.android.dbflow.sql.language.property): working
 * replacement. A column or an expression over columns, as it appears in SQL.
 */
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {

    /** The SQL text of this column or expression, e.g. `id` or AVG(`score`) AS `score`. */
    String getQuery();
}

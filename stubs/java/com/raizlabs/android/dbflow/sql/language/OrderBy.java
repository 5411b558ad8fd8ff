/*
 * Replaces DBFlow 4's OrderBy (com.raizlabs.android.dbflow.sql.language): working replacement.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class OrderBy {
    private final IProperty property;
    private final boolean ascending;

    public OrderBy(IProperty property, boolean ascending) {
        this.property = property;
        this.ascending = ascending;
    }

    /** Ascending order of the property. */
    public static OrderBy fromProperty(IProperty property) {
        return new OrderBy(property, true);
    }

    public String getQuery() {
        return property.getQuery() + (ascending ? " ASC" : " DESC");
    }
}

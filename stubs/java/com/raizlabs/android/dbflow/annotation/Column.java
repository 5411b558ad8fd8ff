/*
 * Replaces DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves: working replacement.
 * Marks a field stored as a table column; kept at run time so a migration can read it by reflection.
 */
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    /** The column name; empty means the field name. */
    String name() default "";
}

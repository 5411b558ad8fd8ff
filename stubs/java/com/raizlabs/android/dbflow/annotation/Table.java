/*
 * Replaces DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves: working replacement.
 * Marks a model class stored in the given database. The adapter that does the work is the model's
 * committed *_Table class, registered by the database definition.
 */
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    Class<?> database();

    /** Every field is a column, annotated or not. */
    boolean allFields() default false;
}

/*
 * Replaces DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves: working replacement.
 * Marks a migration of a database, run on upgrade past the given version.
 */
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Migration {
    Class<?> database();

    int version();

    /** Order among the migrations of one version. */
    int priority() default -1;
}

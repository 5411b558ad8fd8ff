/*
 * Replaces com.vise.xsnow.event.Subscribe (XSnow event bus, not served by any registry).
 * Working replacement: marks a one-parameter method that BusManager calls for events of that type.
 */
package com.vise.xsnow.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
}

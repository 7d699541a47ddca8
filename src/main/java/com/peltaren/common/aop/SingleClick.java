package com.peltaren.common.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a click handler whose repeated calls within {@link #value()} milliseconds are dropped by
 * {@link SingleClickAspect}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleClick {

    /**
     * Shortest time in milliseconds between two calls that both run.
     */
    long value() default 1000;
}

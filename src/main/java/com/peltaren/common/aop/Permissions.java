package com.peltaren.common.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that runs only once all the given runtime permissions are granted; see
 * {@link PermissionsAspect}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Permissions {

    /**
     * The permissions needed, for example {@code android.permission.CAMERA}.
     */
    String[] value();
}

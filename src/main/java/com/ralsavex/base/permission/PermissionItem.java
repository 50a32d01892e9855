package com.ralsavex.base.permission;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * One permission of a {@link Permission}: {@code description} names the permission asked for (the
 * checker hands it to {@link PermissionValue}; an empty one is skipped), {@code block} whether the
 * page may not open without it.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface PermissionItem {
    String description();

    boolean block() default true;
}

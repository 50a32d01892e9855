package com.ralsavex.base.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The permissions a page needs before it opens, read from its class by {@link ZZPermissionChecker}:
 * the usage scene they are asked under and one item each.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Permission {
    String sceneId() default "";

    String sceneName() default "";

    PermissionItem[] items() default {};
}

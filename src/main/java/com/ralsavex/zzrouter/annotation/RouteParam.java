package com.ralsavex.zzrouter.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a class: its fields take route parameters (and, with checkSuper, those of its ancestors in
 * the same package). On a field: the parameter it takes, by name or, with none, by the field's
 * name.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface RouteParam {
    String name() default "";

    boolean checkSuper() default false;
}

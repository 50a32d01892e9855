/*
 * Runtime-retained annotation on classes that gives a page a numeric id and an optional name,
 * which the tracker reads by reflection.
 */
package com.ralbenor.zljtrackmodule.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface PageInfo {
    /**
     * 页面编码
     */
    int id();

    /**
     * 页面名称
     */
    String name() default "";
}

/*
 * Method annotation, kept at runtime for reflection, that lists the classes making up a generic
 * type, as in its example.
 */
package com.ralbenor.platformsdk.logic.core.http.zljhttp.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 泛型集合注解，例如 MergeType({CommonRespInfo.class, GoodsList.class})
 **/
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface MergeType {
    Class<?>[] value();
}

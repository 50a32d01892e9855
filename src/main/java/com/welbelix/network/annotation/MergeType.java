/*
 * Method annotation kept at runtime that carries an array of classes, which can be read by
 * reflection.
 */
package com.welbelix.network.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface MergeType {
    Class<?>[] value();
}

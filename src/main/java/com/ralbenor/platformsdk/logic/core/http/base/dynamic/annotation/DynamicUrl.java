/*
 * Runtime-retained annotation for methods, carrying a urlTag string that can be read by reflection
 * while the app runs.
 */
package com.ralbenor.platformsdk.logic.core.http.base.dynamic.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 动态域名注解，作用于接口方法
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface DynamicUrl {

    String urlTag();

}

package com.ralsavex.util.interf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a util method: isMainThread = false delivers its async result on the worker thread instead of
 * the main thread (ThreadUtil.isWorkInMainThread).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RunWorkThread {
    boolean isMainThread() default true;
}

/*
 * Callback base whose subclasses fix the payload type; getParamType reads it from the direct
 * generic superclass, so callers subclass with a concrete argument, e.g. new
 * OnResponseCallback<NetworkResponse<Foo>>() {}.
 */
package com.ralsavex.module.zzwebresource.common.network;

import androidx.annotation.NonNull;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 网络回调接口
 */
public abstract class OnResponseCallback<T> {
    public abstract void onSuccess(@NonNull T result);

    public abstract void onError(Exception e);

    Type getParamType() {
        Type type = getClass().getGenericSuperclass();

        return ((ParameterizedType) type).getActualTypeArguments()[0];
    }
}

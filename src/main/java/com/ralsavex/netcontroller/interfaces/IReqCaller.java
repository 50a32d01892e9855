package com.ralsavex.netcontroller.interfaces;

import com.ralsavex.netcontroller.entity.ResponseErrorEntity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The end of a request's pipeline: the answer's data, or the server's failure.
 */
public abstract class IReqCaller<T> {
    public abstract void onSuccess(T data);

    public abstract void onFail(ResponseErrorEntity errorEntity);

    /**
     * The type the answer's data is read into: the type argument this caller's class was written
     * with, or null when it names none.
     */
    public Type getParamType() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) superclass).getActualTypeArguments();
            if (arguments.length > 0) {
                return arguments[0];
            }
        }
        return null;
    }
}

/*
 * resultType is the class Gson decodes a successful reply into before onResult receives the code
 * and the value.
 */
package com.ralsavex.router.api;

@Deprecated
public abstract class ResultCallback<T> {
    private Class resultType;

    public ResultCallback(Class resultType) {
        this.resultType = resultType;
    }

    public Class getResultType() {
        return resultType;
    }

    public abstract void onResult(int code, T result);
}

package com.ralsavex.module.zzwebresource.common.interfaces;

/**
 * Hears the result of a job of the module, null when there is none.
 */
public interface OnResultCallback<T> {
    void onResult(T result);
}

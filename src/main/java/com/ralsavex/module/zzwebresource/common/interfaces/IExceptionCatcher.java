package com.ralsavex.module.zzwebresource.common.interfaces;

/**
 * Told of each error the offline-resource module catches.
 */
public interface IExceptionCatcher {
    void onCatchException(String msg, Throwable throwable);
}

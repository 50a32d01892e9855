/*
 * Generic callback that receives a typed result in onSuccess or an IException in onError.
 */
package com.ralsavex.im.sdk.core.proxy.interfaces;

import com.ralsavex.im.module.interf.IException;

public interface IProxyListener<T> {

    void onSuccess(T data);

    void onError(IException exception);
}

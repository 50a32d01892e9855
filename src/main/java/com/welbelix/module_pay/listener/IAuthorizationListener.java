/*
 * Callback contract for authorization that reports a typed result or failure text.
 */
package com.welbelix.module_pay.listener;

/**
 * 授权回调
 */
public interface IAuthorizationListener<T> {
    void onSuccess(T t);

    void onFailure(String info);

}

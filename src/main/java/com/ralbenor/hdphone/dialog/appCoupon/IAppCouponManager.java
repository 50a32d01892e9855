/*
 * Declares handling a value of type T, with or without an int code.
 */
package com.ralbenor.hdphone.dialog.appCoupon;

public interface IAppCouponManager<T> {
    void handleWithCode(int code, T data);

    void handle(T data);
}

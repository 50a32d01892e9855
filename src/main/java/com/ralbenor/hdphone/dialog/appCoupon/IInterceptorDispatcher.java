/*
 * Declares passing data onward or dispatching it finally, and attaching a next dispatcher.
 */
package com.ralbenor.hdphone.dialog.appCoupon;

/**
 * 拦截的调度器
 */
public interface IInterceptorDispatcher<T> {
    void dispatch(T data);

    void dispatchFinal(T data);


    interface IAttachDispatcher<T> {
        void attach(IInterceptorDispatcher<T> next);
    }
}

package com.ralbenor.hdphone.dialog.appCoupon.intercepts;

/**
 * 拦截类
 * 只能通过{@link IAppCouponInterceptor#intercept(AppDiscountConfig)}的方法来判断是否需要阻断该拦截链的事件传递
 * 如果想要自己实现分为多个步骤的拦截,可以继承 {@link BaseInterceptor } 这个实现了
 * {@link IInterceptorDispatcher} 和 {@link IInterceptorDispatcher.IAttachDispatcher} 的类
 */

public interface IAppCouponInterceptor {
    /**
     * 回调当前链表是否被阻断了
     *
     * @return 如果不需要再继续传递的话,就返回 {@code true} 否则返回 {@code false}
     */
    boolean intercept(AppDiscountConfig config);
}

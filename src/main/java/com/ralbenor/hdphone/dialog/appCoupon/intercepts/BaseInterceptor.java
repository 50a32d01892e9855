/*
 * Gives an interceptor two outgoing signals through the dispatcher attached to it: forwardToNext
 * calls the dispatcher's dispatch, which in AppCouponInterceptorProxy moves the chain to the next
 * node, and notifyNext calls its dispatchFinal, which hands the config back to the manager. The
 * dispatcher arrives through attach, which the proxy calls in its constructor; until then both
 * signals are dropped. Incoming dispatch and dispatchFinal calls on this class route to the same
 * two methods, so a signal received here is passed on unchanged.
 */
package com.ralbenor.hdphone.dialog.appCoupon.intercepts;

import com.ralbenor.hdphone.dialog.appCoupon.IInterceptorDispatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 拦截的实现类
 * <p>
 * 拦截器分为两种类型,一种是直接继承自 {@link IAppCouponInterceptor},
 * 这种拦截器只能通过{@link IAppCouponInterceptor#intercept(AppDiscountConfig)}的方法来判断
 * 是否需要阻断该拦截链的事件传递,还有一种是实现了 {@link IAppCouponInterceptor}和{@link IInterceptorDispatcher}
 * 可以自己决定什么时候传递信号
 * 而本类 {@link BaseInterceptor}为第二种提供了基本的信号传递
 * 如果想要自己实现分为多个步骤的拦截,可以继承这个类
 */

public class BaseInterceptor
        implements IInterceptorDispatcher, IInterceptorDispatcher.IAttachDispatcher<AppDiscountConfig> {
    public static ChangeQuickRedirect changeQuickRedirect;;
    /**
     * Set only by attach; while null, forwardToNext and notifyNext do nothing.
     */
    private IInterceptorDispatcher<AppDiscountConfig> nextDispatcher;

    /**
     * Package-private, so subclasses must be in this package.
     */
    BaseInterceptor() {
    }

    /**
     * 信号接收者,信号回到了本节点的 {@link IInterceptorDispatcher} 类里
     * 默认通过 {@link #notifyNext(AppDiscountConfig)} 继续转发
     */
    @Override
    public void dispatchFinal(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 4651, new Class[]{Object.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        notifyNext((AppDiscountConfig) o);
    }

    @Override
    public void attach(IInterceptorDispatcher<AppDiscountConfig> dispatcher) {
        this.nextDispatcher = dispatcher;
    }

    /**
     * 将信号发送出去
     * 这个时候你就是信号发送者,我们需要将信号转发给下一次的接收者,也就是 {@link nextDispatcher}
     */
    @Override
    public void dispatch(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 4652, new Class[]{Object.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        forwardToNext((AppDiscountConfig) o);
    }

    public void forwardToNext(AppDiscountConfig config) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 4649, new Class[]{AppDiscountConfig.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        if (null != nextDispatcher) {
            nextDispatcher.dispatch(config);
        }
    }

    /**
     * 通知下一节点{@link IInterceptorDispatcher}我已经处理完了这个信号
     */
    public void notifyNext(AppDiscountConfig config) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 4650, new Class[]{AppDiscountConfig.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        if (null != nextDispatcher) {
            nextDispatcher.dispatchFinal(config);
        }
    }
}

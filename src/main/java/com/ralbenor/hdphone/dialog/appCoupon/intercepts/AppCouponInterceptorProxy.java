/*
 * Wraps one interceptor as a numbered node of the chain held by AppCouponProcessor. proceed asks
 * the wrapped interceptor and, when it does not block, calls the manager's handleWithCode with the
 * next index. dispatch does the same later for interceptors that report from a callback, while
 * dispatchFinal hands the config back to the manager's handle instead of moving on. An interceptor
 * implementing IAttachDispatcher is given this proxy at construction, which is how it reaches
 * dispatch and dispatchFinal.
 */
package com.ralbenor.hdphone.dialog.appCoupon.intercepts;

import com.ralbenor.hdphone.dialog.appCoupon.IAppCouponManager;
import com.ralbenor.hdphone.dialog.appCoupon.IInterceptorDispatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * {@link IAppCouponInterceptor} 实现类{@link mInterceptor}的代理包装类
 * 控制对{@link mInterceptor}的访问
 */

public class AppCouponInterceptorProxy implements IAppCouponInterceptor, IInterceptorDispatcher {
    public static ChangeQuickRedirect changeQuickRedirect;;
    //实际执行的 拦截器
    private final IAppCouponInterceptor mInterceptor;
    /**
     * The proxy knows only its own index and adds one; which node that index maps to is left to
     * the manager.
     */
    private IAppCouponManager<AppDiscountConfig> mManager;
    //在列表中的index
    private final int mIndex;

    public AppCouponInterceptorProxy(IAppCouponInterceptor interceptor, IAppCouponManager<AppDiscountConfig> manager, int index) {
        this.mInterceptor = interceptor;
        // Attaching happens before mManager and mIndex are set, so the interceptor must not
        // dispatch from within attach.
        if (interceptor instanceof IAttachDispatcher) {
            //携带了 自定义的dispatcher的拦截器,直接向他装配自定义的dispatcher
            ((IAttachDispatcher<AppDiscountConfig>) interceptor).attach(this);
        }

        this.mManager = manager;
        this.mIndex = index;
    }

    @Override
    public void dispatchFinal(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 4638, new Class[]{Object.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        notifyManager((AppDiscountConfig) o);
    }

    /**
     * A null mInterceptor, as in the processor's root node, is tested before intercept is called,
     * so the root always passes straight on; a true from the interceptor ends this pass and leaves
     * any further move to dispatch or dispatchFinal.
     */
    public void proceed(AppDiscountConfig config) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 4635, new Class[]{AppDiscountConfig.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        //当前节点的拦截事件拦截通过
        if (null == mInterceptor || !intercept(config)) {
            //如果没有拦截器,或者当前拦截器没有拦截事件,就去走下一个拦截器
            passToNext(config);
        }
    }

    @Override
    public boolean intercept(AppDiscountConfig config) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 4634, new Class[]{AppDiscountConfig.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Unlike proceed this has no null test; in the shown code it is reached only from proceed,
        // after mInterceptor is known to be non-null.
        return mInterceptor.intercept(config);
    }

    @Override
    public void dispatch(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 4639, new Class[]{Object.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        passToNext((AppDiscountConfig) o);
    }

    /**
     * 走到下一个{@link IAppCouponInterceptor}
     * 未必是排在自己后面的那个,由{@link IAppCouponManager}决定
     */
    public void passToNext(AppDiscountConfig config) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 4636, new Class[]{AppDiscountConfig.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Example: the node at index 2 asks for index 3; with nodes 0 to 2 registered, that index
        // is past the list and dispatchAt decides what happens.
        mManager.handleWithCode(mIndex + 1, config);
    }

    /**
     * 传递消息给{@link IAppCouponManager}
     */
    public void notifyManager(AppDiscountConfig config) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 4637, new Class[]{AppDiscountConfig.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // In AppCouponProcessor, handle leads to processConfig, which runs the chain again from
        // the root node.
        mManager.handle(config);
    }
}

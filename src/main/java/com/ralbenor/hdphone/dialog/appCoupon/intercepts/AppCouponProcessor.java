/*
 * Builds and runs the coupon dialog check chain: nodes are AppCouponInterceptorProxy objects kept
 * in list order, with an empty root at index 0 and each added interceptor at the next index.
 * intercept and startCheck start at the root, and each node moves on through handleWithCode to
 * dispatchAt. A node reporting through handle makes processConfig start the chain again from the
 * root with the same config.
 */
package com.ralbenor.hdphone.dialog.appCoupon.intercepts;

import com.ralbenor.hdphone.dialog.appCoupon.IAppCouponManager;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 拦截器链实现的核心类
 * 接受拦截器链启动信号
 * 接受拦截器链结束信号
 * 持有拦截器链表,维护拦截器链的关系
 * 这个是实现了 {@link IAppCouponManager} 接口的管理器
 */

public class AppCouponProcessor implements IAppCouponInterceptor, IAppCouponManager {
    public static ChangeQuickRedirect changeQuickRedirect;;
    /**
     * Each proxy's list position equals the index it was built with, because it is built with
     * proxies.size() just before being added; removing or reordering entries would break that
     * match.
     */
    private final List<AppCouponInterceptorProxy> proxies = new ArrayList<>();
    //跟节点
    private final AppCouponInterceptorProxy rootProxy;

    public AppCouponProcessor() {
        // The root wraps no interceptor and gets index 0, so it always passes to index 1, the
        // first added interceptor.
        rootProxy = new AppCouponInterceptorProxy(null, this, proxies.size());
        proxies.add(rootProxy);
    }

    /**
     * 开启拦截器链事件
     *
     * @return 始终返回 false
     */
    @Override
    public boolean intercept(AppDiscountConfig config) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 4640, new Class[]{AppDiscountConfig.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Example: with interceptors A at 1 and B at 2, the root passes to A; if A returns false B
        // runs, and if B returns false the chain asks for index 3.
        rootProxy.proceed(config);
        //rootProxy 是一个空的 proxy,默认是不会拦截拦截事件的
        return false;
    }

    /**
     * 启动弹窗环节检查流程
     *
     */
    public void startCheck() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4641, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // A fresh config has markLevel 0, countdown 0 and no activity reference, with only forced
        // set; with markLevel 0 DataControllerInterceptor sends its request.
        AppDiscountConfig config = new AppDiscountConfig();
        config.forced = true;
        //重新开启 检测
        intercept(config);
    }

    /**
     * 向拦截器链的末尾添加 拦截器并返回{@link AppCouponProcessor}
     *
     * @return 本类的实例本身
     */
    public AppCouponProcessor addInterceptor(IAppCouponInterceptor interceptor) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{interceptor}, this, changeQuickRedirect, false, 4642, new Class[]{IAppCouponInterceptor.class}, AppCouponProcessor.class);
        if (proxy.isSupported) {
            return (AppCouponProcessor) proxy.result;
        }
        // Returns this so calls chain, e.g. new
        // AppCouponProcessor().addInterceptor(a).addInterceptor(b) puts a at 1 and b at 2.
        proxies.add(new AppCouponInterceptorProxy(interceptor, this, proxies.size()));

        return this;
    }

    /**
     * 事件的停止回调,也就是 事件停止在哪个节点,就会回调到当前类的这一个方法
     *
     * @param config {@link AppDiscountConfig}
     */
    @Override
    public void handle(Object config) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 4646, new Class[]{Object.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // The cast assumes handle receives an AppDiscountConfig; any other object throws
        // ClassCastException.
        processConfig((AppDiscountConfig) config);
    }

    public void dispatchAt(int index, AppDiscountConfig config) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(index), config}, this, changeQuickRedirect, false, 4644, new Class[]{Integer.TYPE, AppDiscountConfig.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Indices containIndex rejects are dropped without calling any node; the last node always
        // asks for proxies.size(), so this check decides whether that request ends quietly.
        if (BeanUtils.containIndex(proxies, index)) {
            proxies.get(index).proceed(config);
        }
    }

    @Override
    public void handleWithCode(int index, Object config) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(index), config}, this, changeQuickRedirect, false, 4645, new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        dispatchAt(index, (AppDiscountConfig) config);
    }

    /**
     * 实际的处理代码
     */
    public void processConfig(AppDiscountConfig config) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 4643, new Class[]{AppDiscountConfig.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Reruns the whole chain with the same config object, so values set by earlier nodes, such
        // as countdown and uiData, are still present on the second pass.
        intercept(config);
    }
}

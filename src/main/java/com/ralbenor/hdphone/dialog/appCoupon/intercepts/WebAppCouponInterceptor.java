/*
 * Holds back a discount config whose markLevel is 4 until the web page sends coupon data, then
 * fills the config from that data and forwards it down the chain. intercept stores the config and
 * returns true while it has not been shown; the static dispatch later passes the web's
 * AppCouponBean to the latest instance, whose handleBean sets the activity, level, titles and
 * button text and calls forwardToNext. dispatch does nothing until an instance exists, and
 * handleBean does nothing until intercept has stored a config.
 */
package com.ralbenor.hdphone.dialog.appCoupon.intercepts;

import androidx.fragment.app.FragmentActivity;

import com.ralbenor.hdphone.dialog.appCoupon.IInterceptorDispatcher;
import com.ralbenor.hdphone.dialog.appCoupon.datas.AppCouponBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

public class WebAppCouponInterceptor extends BaseInterceptor implements IAppCouponInterceptor {
    private String logTag = "WEb";

    // 最近创建的实例，供静态 dispatch 使用
    private static volatile WebAppCouponInterceptor instance;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only by intercept; every later bean is written into this same object, so a second
     * dispatch overwrites the fields of the first.
     */
    private AppDiscountConfig config;

    public WebAppCouponInterceptor() {
        instance = this;
    }

    public static void dispatch(AppCouponBean appCouponBean, FragmentActivity activity) {

        if (PatchProxy.proxy(new Object[]{appCouponBean, activity}, null, changeQuickRedirect, true,
                4699, new Class[]{AppCouponBean.class, FragmentActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (instance == null) return;
        instance.handleBean(appCouponBean, activity);
    }

    private void handleBean(AppCouponBean appCouponBean, FragmentActivity activity) {
        if (PatchProxy.proxy(new Object[]{appCouponBean, activity}, this, changeQuickRedirect, false,
                4700, new Class[]{AppCouponBean.class, FragmentActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (config == null) return;

        // A weak reference keeps the held config from keeping the activity alive;
        // UIShowInterceptor checks for it being cleared.
        config.activityRef = new WeakReference<>(activity);
        // Type 1 gives markLevel 2 and type 2 gives 3; any other type leaves the level unchanged,
        // which is 4 as stored by intercept.
        int type = appCouponBean.type;
        if (type == 1) {
            config.markLevel = 2;
        } else if (type == 2) {
            config.markLevel = 3;
        }
        config.titleText = appCouponBean.pageId;
        config.subTitle = appCouponBean.pageName;
        // UIShowInterceptor uses this action type as its tracking page source.
        config.buttonText = appCouponBean.actionType;
        CouponLog.log(logTag, "receive appCouponBean" + appCouponBean + " hostActivity " + activity);
        forwardToNext(config);
    }


    @Override
    public void attach(IInterceptorDispatcher dispatcher) {
        if (PatchProxy.proxy(new Object[]{dispatcher}, this, changeQuickRedirect, false,
                4703, new Class[]{IInterceptorDispatcher.class}, Void.TYPE).isSupported) {
            return;
        }
        super.attach(dispatcher);
    }

    @Override
    public boolean intercept(AppDiscountConfig config) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false,
                4698, new Class[]{AppDiscountConfig.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Only level 4 is held: while not yet shown, the config is kept and true returned; once
        // shown, or at any other level, false is returned and nothing is stored.
        if (config.markLevel == 4) {
            // 拦截倒计时，直接退出
            if (config.shown) {
                CouponLog.log(logTag, "倒计时已经结束");
                return false;
            } else {
                this.config = config;
                CouponLog.log(logTag, "拦截k" + config);
                return true;
            }
        }
        return false;
    }

    @Override
    public void forwardToNext(AppDiscountConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false,
                4702, new Class[]{AppDiscountConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        super.forwardToNext(config);
    }

    @Override
    public void notifyNext(AppDiscountConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false,
                4701, new Class[]{AppDiscountConfig.class}, Void.TYPE).isSupported) {
            return;
        }
        super.notifyNext(config);
    }
}

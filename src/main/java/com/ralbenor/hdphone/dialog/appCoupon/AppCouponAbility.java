/*
 * Lets an H5 page open the app coupon dialog through the web bridge. The request's payload and the
 * activity hosting the page go straight to WebAppCouponInterceptor.dispatch, and this class keeps
 * no state of its own.
 */
package com.ralbenor.hdphone.dialog.appCoupon;

import com.ralbenor.hdphone.dialog.appCoupon.datas.AppCouponBean;
import com.ralbenor.hdphone.dialog.appCoupon.intercepts.WebAppCouponInterceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb;
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb;
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb;
import com.ralsavex.module.webview.container.buz.bridge.NMReq;

@AbilityGroupForWeb
public class AppCouponAbility extends AbilityForWeb {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String TAG = "appcoupon";

    /**
     * 供 H5 调用，按请求数据弹出 APP 领券弹窗
     */
    @AbilityMethodForWeb(param = AppCouponBean.class)
    public void needPopAppCoupon(NMReq<AppCouponBean> req) {
        if (PatchProxy.proxy(new Object[]{req}, this, changeQuickRedirect, false, 4620, new Class[]{NMReq.class}, Void.TYPE).isSupported)
            return;
        // The host activity is read at call time, so the dialog attaches to whichever activity
        // currently hosts the web container.
        WebAppCouponInterceptor.dispatch(req.getData(), this.getHostActivity());
    }
}

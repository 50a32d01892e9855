/*
 * Writes coupon flow messages through Logger2 under the fixed tag "CouponLog", joining the
 * caller's tag and message; for example log("A", "b") logs "A : b".
 */
package com.ralbenor.hdphone.dialog.appCoupon.intercepts;

import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 优惠券弹窗流程的日志,统一使用 CouponLog 标签输出
 */

public class CouponLog {
    public static ChangeQuickRedirect changeQuickRedirect;;

    /**
     * Package-private constructor; callers use the static log method.
     */
    CouponLog() {
    }

    public static void log(String tag, String msg) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tag, msg}, null, changeQuickRedirect, true, 4654, new Class[]{String.class, String.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        Logger2.log("CouponLog", tag + " : " + msg);
    }
}

/*
 * Turns an Alipay scheme link from the web page into an Android VIEW intent so the installed
 * Alipay app opens it. Both interface methods lead to tryGoAliPay, which checks for the app,
 * checks the scheme prefix and starts the activity. It shows a "please download Alipay first"
 * toast when the app is missing or the launch throws. True means the link was consumed; false
 * leaves it unhandled for the caller.
 */
package com.ralbenor.hdphone.mvp.view.browser.base.protocol;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.ralbenor.platformsdk.util.AppAvilibleUtil;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.ui.base.view.IDsBridgeExecuteApi;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.welbelix.toastlib.ToastCompat;

import java.util.Map;

/**
 * 用于处理支付宝的协议拦截
 */
public class ZLJAlipayProtocolActionHandler implements IJSProtocolActionHandler {
    /**
     * Robust patch hook that PatchProxy.proxy reads at the top of each instrumented method in this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String logTag = ZLJAlipayProtocolActionHandler.class.getSimpleName();

    /**
     * Bad-token listener for the toast shown when starting the activity throws; it only logs.
     */
    private void logBadTokenAlipay(Toast toast) {
        if (PatchProxy.proxy(new Object[]{toast}, this, changeQuickRedirect, false, 10286, new Class[]{Toast.class}, void.class).isSupported) {
            return;
        }
        Logger2.debug(logTag, "bad token");
    }

    /**
     * Same logging as logBadTokenAlipay, attached to the toast shown when the context is null or
     * Alipay is not installed.
     */
    private void logBadTokenFallback(Toast toast) {
        if (PatchProxy.proxy(new Object[]{toast}, this, changeQuickRedirect, false, 10285, new Class[]{Toast.class}, void.class).isSupported) {
            return;
        }
        Logger2.debug(logTag, "bad token");
    }

    private boolean tryGoAliPay(final Context context, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url}, this, changeQuickRedirect, false, 10284, new Class[]{Context.class, String.class}, Boolean.TYPE);
        // When the Robust proxy reports the call as supported, its boxed result is returned and
        // the body below is skipped.
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Logger2.debug(logTag, "tryGoAliPay url = " + url);
        // Needs both a context and an installed app; otherwise the final else shows the download
        // hint and the method returns false.
        if (context != null && AppAvilibleUtil.isAliPayInstalled(context)) {
            // Any string starting with "alipay" passes, so both the alipays: and alipay: forms are
            // launched. Other schemes are reported to exception monitoring and give false.
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastCompat.makeText(context, "请先下载支付宝", 0).setBadTokenListener(toast -> logBadTokenAlipay(toast)).show();
                }
            } else {
                ExceptionMonitorTrack.reportException("ZLJ_Router", context, "链接不合法 支付宝支付", url);
            }
        } else {
            ToastCompat.makeText(context, "请先下载支付宝", 0).setBadTokenListener(toast -> logBadTokenFallback(toast)).show();
        }
        return false;
    }

    @Override
    public boolean handleProtocolAction(Context context, IDsBridgeExecuteApi dsBridgeExecuteApi, String action) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, dsBridgeExecuteApi, action}, this, changeQuickRedirect, false, 10283, new Class[]{Context.class, IDsBridgeExecuteApi.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return tryGoAliPay(context, action);
    }

    @Override
    public boolean handleProtocolActionWithParams(Context context, IDsBridgeExecuteApi dsBridgeExecuteApi, String action, Map params) {
        return ProtocolActionFallback.handle(this, context, dsBridgeExecuteApi, action, params);
    }
}

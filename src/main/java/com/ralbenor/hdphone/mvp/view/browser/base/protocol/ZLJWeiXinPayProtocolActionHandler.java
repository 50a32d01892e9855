/*
 * Handles weixin pay urls by opening them in the WeChat app. handleProtocolAction passes the url
 * to tryOpenWeiXinPay, which checks the prefix, checks that WeChat is installed, then fires a view
 * intent. Any refusal or failure returns false, and every failure except a bad prefix also shows a
 * download-WeChat toast. The params variant never reaches this path and answers through
 * ProtocolActionFallback instead.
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
 * 微信支付协议
 */
public class ZLJWeiXinPayProtocolActionHandler implements IJSProtocolActionHandler {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String tag = "ZLJWeiXinPayProtocolActionHandler";

    private boolean tryOpenWeiXinPay(Context context, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url}, this, changeQuickRedirect, false, 10306, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Logger2.log(tag, "tryGoWeiXinPay url = " + url);
        if (url == null || !url.startsWith("weixin://wap/pay?")) {
            ExceptionMonitorTrack.trackException("ZLJ_Router", context, "链接不合法 微信支付", url);
            return false;
        }
        if (AppAvilibleUtil.isWeChatInstalled(context)) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                // A failed launch shows the same toast as a missing app, so the user sees one
                // message for both cases.
                ToastCompat.makeText(context, "请先下载微信", Toast.LENGTH_SHORT).setBadTokenListener(toast -> logBadTokenOnFailure(toast)).show();
            }
        } else {
            ToastCompat.makeText(context, "请先下载微信", Toast.LENGTH_SHORT).setBadTokenListener(toast -> logBadTokenOnFallback(toast)).show();
        }
        return false;
    }

    /**
     * The two bad-token listeners only log; they differ in which toast path registers them, not in
     * what they do.
     */
    private void logBadTokenOnFailure(Toast toast) {
        if (PatchProxy.proxy(new Object[]{toast}, this, changeQuickRedirect, false, 10308, new Class[]{Toast.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(tag, "bad token");
    }

    private void logBadTokenOnFallback(Toast toast) {
        if (PatchProxy.proxy(new Object[]{toast}, this, changeQuickRedirect, false, 10307, new Class[]{Toast.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(tag, "bad token");
    }

    @Override
    public boolean handleProtocolAction(Context context, IDsBridgeExecuteApi utilApi, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, utilApi, url}, this, changeQuickRedirect, false, 10305, new Class[]{Context.class, IDsBridgeExecuteApi.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return tryOpenWeiXinPay(context, url);
    }

    @Override
    public boolean handleProtocolActionWithParams(Context context, IDsBridgeExecuteApi utilApi, String url, Map params) {
        return ProtocolActionFallback.handle(this, context, utilApi, url, params);
    }
}

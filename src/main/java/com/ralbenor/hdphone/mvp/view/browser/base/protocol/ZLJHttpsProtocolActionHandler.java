/*
 * Handles https-scheme actions the same way as the http handler. The full URL and the context go
 * to ActivityUrlInterceptHelper.interceptUrl with a null third argument, and its boolean is
 * returned as the handled flag. The params variant delegates, together with this handler, to
 * ProtocolActionFallback.handle.
 */
package com.ralbenor.hdphone.mvp.view.browser.base.protocol;

import android.content.Context;

import com.ralbenor.hdphone.mvp.view.home.ActivityUrlInterceptHelper;
import com.ralbenor.platformsdk.ui.base.view.IDsBridgeExecuteApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

/**
 * 处理https协议的处理器
 */
public class ZLJHttpsProtocolActionHandler implements IJSProtocolActionHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean handleProtocolAction(Context context, IDsBridgeExecuteApi dsBridgeExecuteApi, String action) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, dsBridgeExecuteApi, action}, this, changeQuickRedirect, false, 10292, new Class[]{Context.class, IDsBridgeExecuteApi.class, String.class}, Boolean.TYPE);
        // A supported Robust proxy result is returned in place of the interception below.
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The action string is passed unchanged, scheme included.
        return ActivityUrlInterceptHelper.interceptUrl(action, context, null);
    }

    @Override
    public boolean handleProtocolActionWithParams(Context context, IDsBridgeExecuteApi dsBridgeExecuteApi, String action, Map params) {
        return ProtocolActionFallback.handle(this, context, dsBridgeExecuteApi, action, params);
    }
}

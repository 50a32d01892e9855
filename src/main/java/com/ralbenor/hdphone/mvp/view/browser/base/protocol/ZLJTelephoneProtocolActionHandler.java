/*
 * Handles tel-scheme actions by asking DialogUtils to show a call-phone dialog for the action
 * string, and reports the action as handled. The params variant delegates, together with this
 * handler, to ProtocolActionFallback.handle.
 */
package com.ralbenor.hdphone.mvp.view.browser.base.protocol;

import android.content.Context;

import com.ralbenor.hdphone.mvp.utils.DialogUtils;
import com.ralbenor.platformsdk.ui.base.view.IDsBridgeExecuteApi;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

/**
 * 处理tel协议的处理器
 */
public class ZLJTelephoneProtocolActionHandler implements IJSProtocolActionHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String logTag = ZLJTelephoneProtocolActionHandler.class.getSimpleName();

    @Override
    public boolean handleProtocolAction(Context context, IDsBridgeExecuteApi dsBridgeExecuteApi, String action) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, dsBridgeExecuteApi, action}, this, changeQuickRedirect, false, 10301, new Class[]{Context.class, IDsBridgeExecuteApi.class, String.class}, Boolean.TYPE);
        // A supported Robust proxy result replaces the dialog step below.
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Logger2.debug(logTag, "handleProtocolAction action : " + action);
        // The full action, including the tel: prefix, is passed unchanged to the dialog helper.
        DialogUtils.showCallPhoneDialog(context, action);
        // True is returned without waiting on the dialog, so the action counts as consumed whether
        // or not a call is placed.
        return true;
    }

    @Override
    public boolean handleProtocolActionWithParams(Context context, IDsBridgeExecuteApi dsBridgeExecuteApi, String action, Map params) {
        return ProtocolActionFallback.handle(this, context, dsBridgeExecuteApi, action, params);
    }
}

/*
 * Fallback handler that only logs the action string and returns false, marking it unhandled. The
 * params variant passes everything, together with this handler, to ProtocolActionFallback.handle.
 */
package com.ralbenor.hdphone.mvp.view.browser.base.protocol;

import android.content.Context;

import com.ralbenor.platformsdk.ui.base.view.IDsBridgeExecuteApi;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class ZLJDefaultProtocolActionHandler implements IJSProtocolActionHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String logTag = ZLJDefaultProtocolActionHandler.class.getSimpleName();

    @Override
    public boolean handleProtocolAction(Context context, IDsBridgeExecuteApi dsBridgeExecuteApi, String action) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, dsBridgeExecuteApi, action}, this, changeQuickRedirect, false, 10287, new Class[]{Context.class, IDsBridgeExecuteApi.class, String.class}, Boolean.TYPE);
        // When the Robust proxy reports the call as supported, its result is returned and the
        // logging below is skipped.
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Logger2.debug(logTag, "handleProtocolAction action = " + action);
        // Returning false tells the caller that this handler did not consume the action.
        return false;
    }

    @Override
    public boolean handleProtocolActionWithParams(Context context, IDsBridgeExecuteApi dsBridgeExecuteApi, String action, Map params) {
        return ProtocolActionFallback.handle(this, context, dsBridgeExecuteApi, action, params);
    }
}

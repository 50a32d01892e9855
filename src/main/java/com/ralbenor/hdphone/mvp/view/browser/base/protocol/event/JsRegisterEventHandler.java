/*
 * Default event handler that forwards any event name to the bridge. It carries no JsEvent
 * annotation, so ZLJWebEventActionHandlerProvider hands it every event that no annotated handler
 * claims.
 */
package com.ralbenor.hdphone.mvp.view.browser.base.protocol.event;

import android.content.Context;

import com.ralbenor.platformsdk.ui.base.view.IDsBridgeExecuteApi;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class JsRegisterEventHandler implements IJsEventHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean handleEvent(Context context, IDsBridgeExecuteApi utilApi, String eventName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, utilApi, eventName}, this, changeQuickRedirect, false, 10309, new Class[]{Context.class, IDsBridgeExecuteApi.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Logger2.log("JsRegisterEventHandler", "handleEvent eventName : " + eventName);
        // Without a bridge nothing can be sent, so the event is reported unhandled; otherwise the
        // handler of that name is called with no arguments and no callback.
        if (utilApi != null) {
            utilApi.callHandler(eventName, null, null);
            return true;
        }
        return false;
    }
}

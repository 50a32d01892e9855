/*
 * Routes event-scheme actions to a registered JS event handler.
 * ZLJJsProtocolAnalyzer.parseEventAction takes the event name from the text after the last slash.
 * That name is looked up in the ZLJWebEventActionHandlerProvider singleton, and the matching
 * IJsEventHandler receives the context, the bridge and the name. False comes back when the scheme
 * is not event, the name is empty or no handler is registered.
 */
package com.ralbenor.hdphone.mvp.view.browser.base.protocol;

import android.content.Context;
import android.text.TextUtils;

import com.ralbenor.hdphone.mvp.view.browser.base.protocol.event.IJsEventHandler;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.event.ZLJWebEventActionHandlerProvider;
import com.ralbenor.platformsdk.logic.core.browser.bean.ZLJEventProtocolAction;
import com.ralbenor.platformsdk.ui.base.view.IDsBridgeExecuteApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

/**
 * 处理event协议的处理器
 */
public class ZLJEventProtocolActionHandler implements IJSProtocolActionHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean handleProtocolAction(Context context, IDsBridgeExecuteApi dsBridgeExecuteApi, String action) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, dsBridgeExecuteApi, action}, this, changeQuickRedirect, false, 10288, new Class[]{Context.class, IDsBridgeExecuteApi.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        ZLJEventProtocolAction eventProtocolAction = ZLJJsProtocolAnalyzer.parseEventAction(action);
        // A null result means the scheme was not event. An action with no slash yields an object
        // without a name, which is also rejected here.
        if (eventProtocolAction != null && !TextUtils.isEmpty(eventProtocolAction.getEventName())) {
            IJsEventHandler jsEventHandler = ZLJWebEventActionHandlerProvider.getInstance().getHandlerForEvent(eventProtocolAction.getEventName());
            if (jsEventHandler != null) {
                // Only the event name is passed on, not the full action string.
                return jsEventHandler.handleEvent(context, dsBridgeExecuteApi, eventProtocolAction.getEventName());
            }
        }
        return false;
    }

    @Override
    public boolean handleProtocolActionWithParams(Context context, IDsBridgeExecuteApi dsBridgeExecuteApi, String action, Map params) {
        return ProtocolActionFallback.handle(this, context, dsBridgeExecuteApi, action, params);
    }
}

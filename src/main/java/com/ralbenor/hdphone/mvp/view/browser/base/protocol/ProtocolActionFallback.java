/*
 * Shared fallback for the params variant of protocol handlers: it ignores all its arguments and
 * returns false, reporting the action as not handled.
 */
package com.ralbenor.hdphone.mvp.view.browser.base.protocol;

import android.content.Context;

import com.ralbenor.platformsdk.ui.base.view.IDsBridgeExecuteApi;

import java.util.Map;

public final class ProtocolActionFallback {

    public static boolean handle(
            IJSProtocolActionHandler handler,
            Context context,
            IDsBridgeExecuteApi utilApi,
            String url,
            Map params
    ) {
        return false;
    }
}

/*
 * Asks a WebContainerLayout for its ZLJCompatBridge and returns it typed as IDsBridgeExecuteApi,
 * so callers get a bridge executor without naming the concrete class.
 */
package com.ralbenor.hdphone.mvp.view.webview.compat.utils;

import androidx.annotation.Nullable;

import com.ralbenor.hdphone.mvp.view.webview.compat.ZLJCompatBridge;
import com.ralbenor.platformsdk.ui.base.view.IDsBridgeExecuteApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.webview.container.widget.WebContainerLayout;

public class DsBridgeObtain {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public static IDsBridgeExecuteApi obtainBridge(WebContainerLayout webview) {
        // When a hot patch is installed in changeQuickRedirect, PatchProxy runs it and sets
        // isSupported, and the patch's result replaces the lookup below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webview}, null, changeQuickRedirect, true, 19063,
                new Class[]{WebContainerLayout.class}, IDsBridgeExecuteApi.class);
        if (result.isSupported) {
            return (IDsBridgeExecuteApi) result.result;
        }
        // Callers must treat this result as nullable, as the annotation states.
        return webview.getWebBridge(ZLJCompatBridge.class);
    }

}

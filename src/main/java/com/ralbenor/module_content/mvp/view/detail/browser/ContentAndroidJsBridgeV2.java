/*
 * Exposes one JavaScript-callable goLogin that, unless a patch takes over, only records the call
 * with ApiLegoTrackPool and logs it; it starts no login and returns nothing to the page.
 */
package com.ralbenor.module_content.mvp.view.detail.browser;

import android.webkit.JavascriptInterface;

import com.ralbenor.platformsdk.bean.intercept.ApiLegoTrackPool;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ContentAndroidJsBridgeV2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected final String tag = getClass().getSimpleName();

    public static final int BASE = -65536;

    /**
     * 去登录
     */
    @JavascriptInterface
    public void goLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25423, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The tracked name matches the JS method name, as in ContentAndroidJsBridge.
        ApiLegoTrackPool.getInstance().uploadApi("goLogin");
        Logger2.log(tag, "goLogin ");
    }
}

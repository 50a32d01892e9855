/*
 * Hooks the web container's URL preparation and user-agent setup. appendUrl passes the original
 * URL and the host's activity to UrlOperationUtils.buildUrlWithParams, logs the result at debug
 * level and returns it, while onInitUserAgent only logs the new user agent.
 */
package com.ralbenor.hdphone.mvp.view.webview.init.delegate;

import androidx.annotation.NonNull;

import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.UrlOperationUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.webview.container.delegate.IWebDelegate;
import com.ralsavex.module.webview.container.widget.WebContainerHost;

public class ZLJWebDelegate implements IWebDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    @Override
    public String appendUrl(@NonNull WebContainerHost host, @NonNull String originalUrl) {
        // A supporting redirect returns its own URL and skips both the parameter building and the
        // logging.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{host, originalUrl}, this, changeQuickRedirect, false, 19091, new Class[]{WebContainerHost.class, String.class}, String.class);
        if (result.isSupported)
            return (String) result.result;

        // The host activity is the context for building the parameters, and the returned string
        // replaces originalUrl as what the container receives.
        String withPublicParamsUrl = UrlOperationUtils.buildUrlWithParams(host.getHostActivity(), originalUrl);

        Logger2.d("ZLJWebDelegate test", "appendUrl withPublicParamsUrl:" + withPublicParamsUrl);
        return withPublicParamsUrl;
    }

    @Override
    public void onInitUserAgent(@NonNull String newUserAgent) {
        if (PatchProxy.proxy(new Object[]{newUserAgent}, this, changeQuickRedirect, false, 19092, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        // The user agent is only logged at debug level; nothing is stored or changed.
        Logger2.d("ZLJWebDelegate test", "onInitUserAgent userAgent:" + newUserAgent);
    }
}

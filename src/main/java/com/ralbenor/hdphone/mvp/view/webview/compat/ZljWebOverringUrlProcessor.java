/*
 * Decides whether a URL requested inside the web container is taken over by the app, with true
 * meaning it was handled here. A protocol handler registered for the URL gets the first chance,
 * using a bridge obtained for the layout. Non-http URLs are handed to an external activity. http
 * URLs are intercepted only when overriding is enabled in the common config and the host ends with
 * one of two domain suffixes.
 */
package com.ralbenor.hdphone.mvp.view.webview.compat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralbenor.hdphone.mvp.view.browser.base.protocol.IJSProtocolActionHandler;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.ZLJWebProtocolActionHandlerProvider;
import com.ralbenor.hdphone.mvp.view.webview.compat.utils.DsBridgeObtain;
import com.ralbenor.platformsdk.common.AppCommonConfig;
import com.ralbenor.platformsdk.ui.base.view.IDsBridgeExecuteApi;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.webview.container.widget.WebContainerLayout;

import org.jetbrains.annotations.NotNull;

public class ZljWebOverringUrlProcessor {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds an implicit browsable intent so only the URL decides which activity opens it; the
     * launch is skipped when nothing resolves. Any exception, such as one raised while parsing or
     * starting, is printed and not rethrown.
     */
    private static void startExternalIntent(Context context, String url) {
        if (PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 18990, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean shouldOverrideUrl(@NotNull WebContainerLayout layout, String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layout, url}, null, changeQuickRedirect, true, 18989, new Class[]{WebContainerLayout.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Logger2.log("ZljWebOverringUrlProcessor", "shouldOverrideUrlLoading: " + url);
        // A null URL is never overridden.
        if (url == null) {
            return false;
        }
        IJSProtocolActionHandler handler = ZLJWebProtocolActionHandlerProvider.getInstance().getHandlerByUrl(url);
        boolean handled = false;
        if (handler != null) {
            IDsBridgeExecuteApi api = DsBridgeObtain.obtainBridge(layout);
            // A false return from the handler falls through to the checks below, the same as
            // having no handler at all.
            handled = handler.handleProtocolAction(layout.getHost().getHostActivity(), api, url);
        }
        if (handled) {
            return true;
        }
        // startsWith("http") also matches https. A null host, or a host outside both suffixes,
        // returns false and the URL is not overridden.
        if (url.startsWith("http")) {
            String host = Uri.parse(url).getHost();
            if (AppCommonConfig.isCanOverrideUrlLoading() && host != null && (host.endsWith(".shopsite.example") || host.endsWith(".marketsite.example"))) {
                return ActivityUrlInterceptUtils.interceptActivityUrl(url, layout.getHost().getHostActivity());
            } else {
                return false;
            }
        } else {
            // Every non-http URL, for example a tel: link, returns true even when no activity can
            // open it, because startExternalIntent only skips the launch.
            startExternalIntent(layout.getContext(), url);
            return true;
        }
    }

}

/*
 * Opens links from a Context: openWebPage routes through ZLJRouter to one of two in-app browser
 * routes, passing the url and title as extras, while openUrl hands the url to the system as a view
 * intent and falls back to ActivityUrlInterceptUtils when that fails.
 */
package com.ralbenor.platformsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @description：URL跳转工具类
 */
public class UrlJumpUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 打开一个普通链接
     */
    public static void openWebPage(Context context, String url, String title) {
        if (PatchProxy.proxy(new Object[]{context, url, title}, null, changeQuickRedirect, true, 35105, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // UrlParseUtils.isWebViewUrl alone picks between the "/m2" browser route and the plain
        // one; both get the same extras.
        if (UrlParseUtils.isWebViewUrl(url)) {
            ZLJRouter.getInstance().build("/common/newweb/browser/m2")
                    .withString("extra_url", url)
                    .withString("extra_title", title)
                    .navigateFrom(context);
        } else {
            ZLJRouter.getInstance().build("/common/newweb/browser")
                    .withString("extra_url", url)
                    .withString("extra_title", title)
                    .navigateFrom(context);
        }
    }

    /**
     * 打开Uri
     */
    public static void openUrl(Context context, String url) {
        if (PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 35106, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A non-Activity context makes the method do nothing, with no fallback.
        if (context instanceof Activity) {
            try {
                Uri uri = Uri.parse(url);
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
                // Reached when parsing or starting fails, for example with
                // ActivityNotFoundException when no app handles the uri; the url then goes to the
                // interceptor.
                ActivityUrlInterceptUtils.interceptActivityUrl(url, context);
                e.printStackTrace();
            }
        }
    }
}

package com.ralbenor.platformsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ralbenor.platformsdk.logic.core.communication.BaseModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.BaseUrlInterceptModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;

import java.util.Map;

/**
 * Opens the page that a link from the server names: a web address in the app's browser, a router
 * path ("/group/page") through ZLJRouter, and any other link (the app's own schemes, zljgo) through
 * the url-intercept service the start registers, or else the activity of this app that declares it.
 */
public final class ActivityUrlInterceptUtils {

    private ActivityUrlInterceptUtils() {
    }

    /** Opens the link; false when it is empty or nothing here can open it. */
    public static boolean interceptActivityUrl(String url, Context context) {
        return interceptUrl(url, context, null);
    }

    /**
     * As {@link #interceptActivityUrl(String, Context)}; the params go with an app link as string
     * extras.
     */
    public static boolean interceptUrl(String url, Context context, Map<?, ?> params) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        String link = url.trim();
        String lower = link.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            UrlJumpUtils.openWebPage(context, link, null);
            return true;
        }
        if (link.startsWith("/")) {
            ZLJRouter.getInstance().build(link).navigateFrom(context);
            return true;
        }
        BaseModuleServices services = ModuleServicesFactory.getInstance().getService(BaseUrlInterceptModuleServices.TAG);
        if (services instanceof BaseUrlInterceptModuleServices
                && ((BaseUrlInterceptModuleServices) services).shouldInterceptUrl(link, context, params)) {
            return true;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setPackage(context.getPackageName());
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                intent.putExtra(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Logger2.log("ActivityUrlInterceptUtils", "no page for " + link);
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}

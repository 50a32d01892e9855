/*
 * Login listener that keeps a Context, URL, title and parameter map, and after login succeeds
 * passes them to the common translate web route.
 */
package com.ralbenor.hdphone.mvp.utils.zljgo;

import android.content.Context;

import com.ralbenor.platformsdk.util.LoginManager;

import java.util.Map;

public final class TranslateWebLoginCallback implements LoginManager.OnLoginResultListener {

    public final String url;
    public final String title;
    /**
     * Raw Map, passed on to launchTranslateWithMap as given.
     */
    public final Map params;
    public final Context context;

    public TranslateWebLoginCallback(Context context, String url, String title, Map params) {
        this.context = context;
        this.url = url;
        this.title = title;
        this.params = params;
    }

    @Override
    public final void onLoginSuccess() {
        // Uses the stored Context, so the listener keeps that Context reachable until it is
        // released.
        ZLJGoWebGroup.RouteCaseCommonTranslateWeb.launchTranslateWithMap(context, url, title, params);
    }

}

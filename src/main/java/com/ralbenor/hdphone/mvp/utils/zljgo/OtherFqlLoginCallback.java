/*
 * Login listener that keeps a route, a Context and a URL, and on successful login asks that route
 * to request the line of credit for the URL.
 */
package com.ralbenor.hdphone.mvp.utils.zljgo;

import android.content.Context;

import com.ralbenor.platformsdk.util.LoginManager;

public final class OtherFqlLoginCallback implements LoginManager.OnLoginResultListener {

    public final ZLJGoOtherGroup.RouteCaseOtherFql route;
    public final Context context;
    public final String url;

    public OtherFqlLoginCallback(ZLJGoOtherGroup.RouteCaseOtherFql route, Context context, String url) {
        this.route = route;
        this.context = context;
        this.url = url;
    }

    @Override
    public final void onLoginSuccess() {
        // Runs on the stored route instance rather than a static call, so it uses that route's
        // state.
        route.requestLineOfCredit(context, url);
    }

}

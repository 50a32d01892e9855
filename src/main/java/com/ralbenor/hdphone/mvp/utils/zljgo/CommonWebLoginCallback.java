/*
 * Login listener that, once login succeeds, opens the stored URL and title through the common web
 * route, so the page opens only after sign-in.
 */
package com.ralbenor.hdphone.mvp.utils.zljgo;

import com.ralbenor.platformsdk.util.LoginManager;

public final class CommonWebLoginCallback implements LoginManager.OnLoginResultListener {

    public final String url;
    public final String title;

    public CommonWebLoginCallback(String url, String title) {
        this.url = url;
        this.title = title;
    }

    @Override
    public final void onLoginSuccess() {
        ZLJGoWebGroup.RouteCaseCommonWeb.open(url, title);
    }

}

/*
 * Login listener that holds a URL and, once login succeeds, opens it in the lease web view route's
 * browser.
 */
package com.ralbenor.hdphone.mvp.utils.zljgo;

import com.ralbenor.platformsdk.util.LoginManager;

public final class LeaseWebLoginCallback implements LoginManager.OnLoginResultListener {

    public final String url;

    public LeaseWebLoginCallback(String url) {
        this.url = url;
    }

    @Override
    public final void onLoginSuccess() {
        ZLJGoLeaseGroup.RouteCaseLeaseWebView.openBrowser(url);
    }

}

/*
 * Login listener that holds a URL and an extra parameter and passes both to the other-999 route's
 * openUrl once login succeeds.
 */
package com.ralbenor.hdphone.mvp.utils.zljgo;

import com.ralbenor.platformsdk.util.LoginManager;

public final class OtherRouteLoginCallback implements LoginManager.OnLoginResultListener {

    public final String url;
    public final String param;

    public OtherRouteLoginCallback(String url, String param) {
        this.url = url;
        this.param = param;
    }

    @Override
    public final void onLoginSuccess() {
        ZLJGoOtherGroup.RouteCaseOther999.openUrl(url,param);
    }

}

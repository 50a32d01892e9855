/*
 * Login callback that, once login succeeds, opens the route /home_lease/browseractivity and passes
 * its url field as the url string extra.
 */
package com.ralbenor.hdphone.mvp.utils;

import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.util.LoginManager;

class BrowserRouteLoginListener implements LoginManager.OnLoginResultListener {
    @Override
    public void onLoginSuccess() {
        ZLJRouter.Router router = ZLJRouter.getInstance().build("/home_lease/browseractivity");
        router.withString("url", url);
        router.navigate();
    }

    String url;
}

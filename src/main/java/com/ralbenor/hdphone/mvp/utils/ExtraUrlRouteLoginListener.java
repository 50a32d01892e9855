/*
 * Login callback that navigates to the route held in path and passes extraUrl as the extra_url
 * string. Both fields must be set before login succeeds.
 */
package com.ralbenor.hdphone.mvp.utils;

import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.util.LoginManager;

class ExtraUrlRouteLoginListener implements LoginManager.OnLoginResultListener {
    @Override
    public void onLoginSuccess() {
        ZLJRouter.Router router = ZLJRouter.getInstance().build(path);
        router.withString("extra_url", extraUrl);
        router.navigate();
    }

    String extraUrl;
    String path;
}

/*
 * Login callback that replays a route action through helper.dispatchRouteAction once login
 * succeeds. helper must be set; a null context or action only makes the dispatch return false.
 */
package com.ralbenor.hdphone.mvp.utils;

import android.content.Context;

import com.ralbenor.platformsdk.logic.core.browser.bean.ZLJGoProtocolAction;
import com.ralbenor.platformsdk.util.LoginManager;

class RouteActionLoginListener implements LoginManager.OnLoginResultListener {
    @Override
    public void onLoginSuccess() {
        helper.dispatchRouteAction(context, action);
    }

    ActivityUrlRouteHelperbackup helper;
    Context context;
    ZLJGoProtocolAction action;
}

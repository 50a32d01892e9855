/*
 * After a successful login, reruns helper.dispatchRouteAction with the stored context and action,
 * the same call as RouteActionLoginListener, and ignores the boolean result.
 */
package com.ralbenor.hdphone.mvp.utils;

import android.content.Context;

import com.ralbenor.platformsdk.logic.core.browser.bean.ZLJGoProtocolAction;
import com.ralbenor.platformsdk.util.LoginManager;

class RouteActionLoginListenerAlt implements LoginManager.OnLoginResultListener {
    ActivityUrlRouteHelperbackup helper;
    Context context;
    ZLJGoProtocolAction action;

    @Override
    public void onLoginSuccess() {
        helper.dispatchRouteAction(context, action);
    }
}

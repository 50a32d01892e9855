/*
 * Login callback that resumes the credit-line payment: on success it calls helper.payLineOfCredit
 * with the stored context and JSON payload.
 */
package com.ralbenor.hdphone.mvp.utils;

import android.content.Context;

import com.ralbenor.platformsdk.util.LoginManager;

class RouteUrlLoginListener implements LoginManager.OnLoginResultListener {
    @Override
    public void onLoginSuccess() {
        helper.payLineOfCredit(context, url);
    }

    ActivityUrlRouteHelperbackup helper;
    Context context;
    String url;
}

/*
 * Stand-in for the operators' one-key login SDK (RichAuth), which Maven does not serve. Sign-in
 * through the mobile operator needs its servers and a SIM, which are not rebuilt here: the SDK
 * starts, but it finds no operator, so it never hands out a login token and signs nobody in.
 * Only the members that the app calls are here.
 */
package com.rich.oauth.core;

import android.app.Activity;
import android.content.Context;

import com.rich.oauth.callback.InitCallback;
import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.callback.TokenCallback;

public class RichAuth {
    /** What getOperatorType answers when no operator serves the SIM. */
    public static final String OPERATOR_NONE = "0";
    /** What the token and pre-login callbacks are told: no operator could be reached. */
    public static final String NO_OPERATOR = "one-key login is not available: no mobile operator";

    private static final RichAuth INSTANCE = new RichAuth();

    public static RichAuth getInstance() {
        return INSTANCE;
    }

    /** The SDK itself starts; what it lacks is an operator to ask. */
    public void init(Context context, String appId, InitCallback callback) {
        if (callback != null) {
            callback.onInitSuccess();
        }
    }

    public void preLogin(Activity activity, PreLoginCallback callback) {
        if (callback != null) {
            callback.onPreLoginFailure(NO_OPERATOR);
        }
    }

    /** No authorization page opens and no token is handed out. */
    public void login(Activity activity, UIConfigBuild config, TokenCallback callback) {
        if (callback != null) {
            callback.onTokenFailureResult(NO_OPERATOR);
        }
    }

    public void closeOauthPage() {
    }

    public String getOperatorType(Context context) {
        return OPERATOR_NONE;
    }
}

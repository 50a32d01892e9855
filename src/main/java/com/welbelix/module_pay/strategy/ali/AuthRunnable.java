/*
 * Runnable that performs Alipay authorization with the AliAuthor's authInfo and reports the
 * outcome to an IAuthorizationListener. run calls authV2 synchronously, so the listener fires on
 * whichever thread runs this. Status 9000 gives onSuccess with the auth code. Any other status,
 * including null, gives onFailure with the raw result map's text.
 */
package com.welbelix.module_pay.strategy.ali;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.ralbenor.platformsdk.logic.core.alipay.AuthResult;
import com.welbelix.module_pay.listener.IAuthorizationListener;

import java.util.Map;

class AuthRunnable implements Runnable {
    final AliAuthor author;
    final Activity context;
    /**
     * Raw type, so onSuccess accepts the auth code whatever type argument the caller used.
     */
    final IAuthorizationListener listener;

    AuthRunnable(AliAuthor author, Activity context, IAuthorizationListener listener) {
        this.author = author;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {

        AuthTask authTask = new AuthTask(context);
        Map<String, String> result = authTask.authV2(author.authInfo, true);
        AuthResult authResult = new AuthResult(result, true);

        if (TextUtils.equals(authResult.getResultStatus(), "9000")) {
            if (null != listener)
                listener.onSuccess(authResult.getAuthCode());
        } else if (null != listener) {
            listener.onFailure(result.toString());
        }
    }
}

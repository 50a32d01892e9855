/*
 * Stand-in for the QQ open SDK (sign-in and sharing through the QQ app): the signed-in user's
 * profile. The profile lives on QQ's servers, which this host cannot reach, so the request answers
 * with an error.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (listener == null) {
            return;
        }
        if (token == null || !token.isSessionValid()) {
            listener.onError(new UiError(-1, "not signed in", null));
        } else {
            listener.onError(new UiError(-2, "QQ service unreachable", null));
        }
    }
}

package com.ralbenor.module_login.utils;

import android.app.Activity;
import android.content.Context;

import com.rich.oauth.callback.TokenCallback;
import com.rich.oauth.core.RichAuth;

/**
 * One-key verification of the phone number for the bind screens: asks the operators' one-key
 * login service (RichAuth) for a token and hands it on as onVerifyResult(true, token, operator),
 * or onVerifyResult(false, ...) when no token comes.
 */
public class JVerificationManager {
    private static final JVerificationManager INSTANCE = new JVerificationManager();

    public static JVerificationManager getInstance() {
        return INSTANCE;
    }

    /** Verification for a sign-in. */
    public void loginAuth(Context context, OnVerifyListener listener) {
        verify(context, listener);
    }

    /** Verification started from a bind screen. */
    public void startLoginAuth(Context context, OnVerifyListener listener) {
        verify(context, listener);
    }

    private void verify(Context context, OnVerifyListener listener) {
        listener.onVerifyStart();
        RichAuth.getInstance().login(context instanceof Activity ? (Activity) context : null, null, new TokenCallback() {
            @Override
            public void onTokenSuccessResult(String token, String carrier) {
                listener.onVerifyResult(true, token, carrier);
            }

            @Override
            public void onTokenFailureResult(String errorMsg) {
                listener.onVerifyResult(false, null, null);
            }
        });
    }

    /** Told when a verification starts, and its result: the operator's token, or none. */
    public interface OnVerifyListener {
        void onVerifyStart();

        void onVerifyResult(boolean finish, String token, String operator);
    }
}

/*
 * Static login-auth entry points for WeChat, QQ and Alipay, plus cancel, token refresh, logout and
 * result or error notification, each taking an OnVerifyResult.OnAuthListener; since no body calls
 * that listener, a caller waiting on it never receives a callback.
 */
package com.ralbenor.platformsdk.components.module_login;

/**
 * No-op stubs: every method ignores its arguments.
 */
public final class AuthListenerHelper {
    public static void startWeChatAuth(OnVerifyResult.OnAuthListener onAuthListener) {

    }

    public static void startQqAuth(OnVerifyResult.OnAuthListener onAuthListener) {

    }

    public static void startAlipayAuth(OnVerifyResult.OnAuthListener onAuthListener) {

    }

    public static void cancelAuth(OnVerifyResult.OnAuthListener onAuthListener) {

    }

    public static void notifyAuthResult(OnVerifyResult.OnAuthListener onAuthListener, String platform,
                                        String accessToken) {

    }

    public static void requestAuthCode(OnVerifyResult.OnAuthListener onAuthListener) {

    }

    public static void notifyAuthError(OnVerifyResult.OnAuthListener onAuthListener, String platform,
                                       String errorMsg) {

    }

    public static void refreshAuthToken(OnVerifyResult.OnAuthListener onAuthListener) {

    }

    public static void logoutAuth(OnVerifyResult.OnAuthListener onAuthListener) {

    }
}

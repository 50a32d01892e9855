/*
 * Static entry point taking a login-result listener; its body is empty.
 */
package com.ralbenor.platformsdk.util;

public final class LoginListenerHelper {

    public static void registerLoginListener(LoginManager.OnLoginResultListener listener) {

    }

}

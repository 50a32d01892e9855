package com.ralsavex.im.sdk.core.proxy;

import com.ralsavex.im.sdk.core.model.LoginParams;
import com.ralsavex.im.sdk.core.proxy.interfaces.IProxy;

/**
 * Login of the IM connection.
 */
public abstract class LoginProxy implements IProxy {
    public abstract void login(LoginParams params, ILoginListener listener);

    public abstract void logout();

    /**
     * Back in the foreground with no user logged in: connects again when a login was asked for.
     */
    public abstract void checkLogin(long backgroundDuration);

    public interface ILoginListener {
        void onLoginSuccess();

        void onLoginFailed(LoginException e);
    }

    /**
     * Why a login failed: the server's or the connection's code and text.
     */
    public static class LoginException extends Exception {
        private final int code;

        public LoginException(String message, int code) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}

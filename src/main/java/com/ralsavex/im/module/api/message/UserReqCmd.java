package com.ralsavex.im.module.api.message;

/**
 * Creates the user requests: login, logout and keep-alive.
 */
public class UserReqCmd {
    public static UserLoginMsg createLoginMsg() {
        return new UserLoginMsg();
    }

    public static UserLogoutMsg createLogoutMsg() {
        return new UserLogoutMsg();
    }

    public static UserKeepAliveMsg createKeepAliveMsg() {
        return new UserKeepAliveMsg();
    }
}

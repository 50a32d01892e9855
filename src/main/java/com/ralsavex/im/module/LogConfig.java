/*
 * Holds constant strings used as page and action types when logging SDK logins, and integer codes
 * 1000 to 1002 that report a socket closure, illegal received data and a decode failure.
 */
package com.ralsavex.im.module;

public class LogConfig {
    /**
     * 页面类型：新的IM SDK
     */
    public static final String NEW_SDK_PAGE_TYPE = "newImsdk";

    /**
     * 新的IM SDK登录Action type
     */
    public static final String NEW_SDK_ACTION_TYPE = "imsdkLogin";

    /**
     * 新的IM SDK登录失败Action type
     */
    public static final String NEW_SDK_LOGIN_FAIL_ACTION_TYPE = "imsdkLoginFail";

    /**
     * socket连接断开
     */
    public static final int CODE_SOCKET_CLOSE = 1000;

    /**
     * socket收到非法数据
     */
    public static final int CODE_SOCKET_ILLE = 1001;

    /**
     * socket接收的数据decode失败
     */
    public static final int CODE_SOCKET_DATA_DECODE_FAIL = 1002;

}

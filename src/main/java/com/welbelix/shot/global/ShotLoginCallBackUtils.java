/*
 * notifyLoginDismiss has an empty body, so calling it never touches the callback passed in.
 */
package com.welbelix.shot.global;

public final class ShotLoginCallBackUtils {

    /**
     * 默认空实现
     *
     * @param loginCallBack 登录回调
     */
    public static void notifyLoginDismiss(ShotUserLoginCallBack loginCallBack) {
    }
}

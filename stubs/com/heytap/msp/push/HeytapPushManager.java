/*
 * Stand-in for the OPPO (HeyTap) push SDK, which Maven does not serve: only the members the app
 * calls. This host is no OPPO device: push is not supported, so nothing registers.
 */
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    public static void init(Context context, boolean debug) {
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
    }

    public static void getRegister() {
    }

    public static void pausePush() {
    }

    public static void resumePush() {
    }

    public static void requestNotificationPermission() {
    }
}

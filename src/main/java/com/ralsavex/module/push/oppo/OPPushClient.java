/*
 * Connects OPPO push, through HeytapPushManager, to the IPushClient contract. register initialises
 * the SDK and checks whether the device supports it. When it does, register registers with the app
 * key and secret and passes an OppoPushCallbackResultServiceImpl that receives the asynchronous
 * registration result, then returns the PushInterface. pause and resume call the SDK, and every
 * other operation only logs its arguments. On unsupported devices register returns null.
 */
package com.ralsavex.module.push.oppo;

import android.content.Context;
import android.os.Bundle;

import com.heytap.msp.push.HeytapPushManager;
import com.ralsavex.module.push.core.IPushClient;
import com.ralsavex.module.push.core.PushInterface;
import com.ralsavex.module.push.core.PushLogger;

/**
 * OPPO 推送客户端实现
 */
public class OPPushClient implements IPushClient {
    /**
     * The field is not final because register sets it to null when the device lacks push support.
     */
    private PushInterface clientInterface = new PushInterface() {
        @Override
        public void pausePush(Context context, String category) {
            // Pauses pushes for the SDK as a whole; the category is used only in the log.
            HeytapPushManager.pausePush();
            PushLogger.d("OPPushClient$clientInterface，oppo pause push , category = " + category);
        }

        @Override
        public void resumePush(Context context, String category) {
            HeytapPushManager.resumePush();
            PushLogger.d("OPPushClient$clientInterface，oppo resume push , category = " + category);
        }

        @Override
        public void setAcceptTime(Context context, int startHour, int startMin, int endHour, int endMin, String category) {
            // The SDK has no call for this here, so the requested window is only logged.
            PushLogger.d("OPPushClient$clientInterface，oppo not support set accept time , "
                    + "startHour = " + startHour
                    + " , startMin = " + startMin
                    + " , endHour = " + endHour
                    + " , endMin = " + endMin
                    + " , category = " + category);
        }

        @Override
        public void setAlias(Context context, String alias, String category) {
            PushLogger.d("OPPushClient$clientInterface，oppo not support set alias , alias = " + alias + " , category = " + category);
        }

        @Override
        public void setUserAccount(Context context, String userAccount, String category) {
            PushLogger.d("OPPushClient$clientInterface，oppo not support set user account , userAccount = " + userAccount + " , category = " + category);
        }

        @Override
        public void subscribe(Context context, String topic, String category) {
            PushLogger.d("OPPushClient$clientInterface，oppo not support subscribe , topic = " + topic + " , category = " + category);
        }

        @Override
        public void unSubscribe(Context context, String topic, String category) {
            PushLogger.d("OPPushClient$clientInterface，oppo not support unSubscribe , topic = " + topic + " , category = " + category);
        }

        @Override
        public void unsetAlias(Context context, String alias, String category) {
            PushLogger.d("OPPushClient$clientInterface，oppo not support unset alias , alias = " + alias + " , category = " + category);
        }

        @Override
        public void unsetUserAccount(Context context, String userAccount, String category) {
            PushLogger.d("OPPushClient$clientInterface，oppo not support unset user account , userAccount = " + userAccount + " , category = " + category);
        }
    };

    /**
     * A static check, so callers can test support without creating or registering a client.
     */
    public static boolean isSupportPush(Context context) {
        return HeytapPushManager.isSupportPush(context);
    }

    /**
     * Delegates straight to the SDK and needs no registered client.
     */
    public static void requestNotificationPermission() {
        HeytapPushManager.requestNotificationPermission();
    }

    @Override
    public PushInterface register(Context context, String appKey, String appSecret, Bundle extras) {
        // 初始化Push
        HeytapPushManager.init(context, true);
        // Support is checked after init, and its result decides whether register goes on.
        boolean supportPush = HeytapPushManager.isSupportPush(context);
        PushLogger.d("OPPushClient#register，support oppo push = " + supportPush);
        if (supportPush) {
            // The registration ID is not returned here; it arrives later in
            // OppoPushCallbackResultServiceImpl.onRegister.
            HeytapPushManager.register(context, appKey, appSecret, new OppoPushCallbackResultServiceImpl(context));
            return clientInterface;
        }
        // The field is cleared and null is returned, which tells the caller that OPPO push is not
        // available on this device.
        clientInterface = null;
        return null;
    }
}

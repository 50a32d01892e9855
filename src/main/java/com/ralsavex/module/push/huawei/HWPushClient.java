/*
 * Connects Huawei push to the IPushClient contract. register switches on HMS auto-init through
 * HWPushUtil and returns the one PushInterface instance held by this client. Most operations on
 * that interface only log a warning. subscribe and unSubscribe pass non-empty topics to
 * HmsMessaging and log the result when the asynchronous task completes.
 */
package com.ralsavex.module.push.huawei;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.push.HmsMessaging;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.push.core.IPushClient;
import com.ralsavex.module.push.core.PushInterface;
import com.ralsavex.module.push.core.PushLogger;

/**
 * 华为推送客户端
 */
public class HWPushClient implements IPushClient {

    /**
     * This anonymous PushInterface keeps no state of its own, so each call acts only on the
     * Context and arguments passed in, and every register call returns this same object.
     */
    private final PushInterface clientInterface = new PushInterface() {
        @Override
        public void pausePush(Context context, String category) {
            // The category is only logged, and no HMS call is made.
            PushLogger.w("HWPushClient$clientInterface，hw pause push , category = " + category);
        }

        @Override
        public void resumePush(Context context, String category) {
            PushLogger.w("HWPushClient$clientInterface，hw resume push , category = " + category);
        }

        @Override
        public void setAcceptTime(Context context, int startHour, int startMin, int endHour,
                                  int endMin, String category) {
            PushLogger.w("HWPushClient$clientInterface，hua wei push not support set acceptTime, operator fail !!!");
        }

        @Override
        public void setAlias(Context context, String alias, String category) {
            PushLogger.w("HWPushClient$clientInterface，hw push not support set alias, operator fail !!!");
        }

        @Override
        public void setUserAccount(Context context, String userAccount, String category) {
            PushLogger.w("HWPushClient$clientInterface，hw push not support set user account, operator fail !!!");
        }

        @Override
        public void subscribe(Context context, final String topic, String category) {
            PushLogger.w("HWPushClient$clientInterface，hw push not support subscribe, operator fail !!!");
            // A null or empty topic skips the HMS call, so only the warning above is logged.
            if (!TextUtils.isEmpty(topic)) {
                // subscribe returns a Task at once, and the outcome reaches onComplete later on
                // the listener.
                HmsMessaging.getInstance(context).subscribe(topic)
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                // On failure the exception message is logged and the method
                                // returns, so the success message is never logged for a failed
                                // task.
                                if (!task.isSuccessful()) {
                                    PushLogger.w("HWPushClient$clientInterface，hw push subscribe topic failed, return value is " + task.getException().getMessage());
                                    return;
                                }
                                PushLogger.w("HWPushClient$clientInterface，hw push subscribe topic successfully");
                            }
                        });
            }
        }

        @Override
        public void unSubscribe(Context context, String topic, String category) {
            PushLogger.w("HWPushClient$clientInterface，hw push not support un subscribe, operator fail !!!");
            // A null or empty topic is skipped here as well, so only the warning is logged.
            if (!TextUtils.isEmpty(topic)) {
                // The unsubscribe result arrives asynchronously through the same kind of
                // completion listener used by subscribe.
                HmsMessaging.getInstance(context).unsubscribe(topic)
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                if (!task.isSuccessful()) {
                                    PushLogger.w("HWPushClient$clientInterface，hw push subscribe topic failed, return value is " + task.getException().getMessage());
                                    return;
                                }
                                PushLogger.w("HWPushClient$clientInterface，hw push unsubscribe topic successfully");
                            }
                        });
            }
        }

        @Override
        public void unsetAlias(Context context, String alias, String category) {
            PushLogger.w("HWPushClient$clientInterface，hw push not support unset alias, operator fail !!!");
        }

        @Override
        public void unsetUserAccount(Context context, String userAccount, String category) {
            PushLogger.w("HWPushClient$clientInterface，hw push not support unset user account, operator fail !!!");
        }
    };

    @Override
    public PushInterface register(Context context, String appKey, String appSecret, Bundle extras) {
        // appKey, appSecret and extras are not used on this path.
        ZLog.warn(PushLogger.TAG + "HWPushClient#register，reflect register huawei");
        // With auto-init on, HMS obtains a token by itself and hands it over later through the
        // HmsMessageService callback, which ZZHmsMessageService.onNewToken handles.
        HWPushUtil.initHuaweiPush(context, true);
        return clientInterface;
    }

}

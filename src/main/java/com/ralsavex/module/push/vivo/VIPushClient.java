/*
 * Adapts the vivo PushClient to the common IPushClient contract. register returns null if the
 * device lacks vivo push support or initialization throws VivoPushException. Otherwise it
 * initializes with a config marked as privacy-agreed and calls resumePush, which turns push on.
 * The ON_TOPIC listener then fetches the registration id and feeds it to VIPushUtils. The returned
 * PushInterface forwards alias, topic and on/off calls to PushClient, each with a
 * PushActionListener tagged by operation; user-account and accept-time calls are only logged.
 */
package com.ralsavex.module.push.vivo;

import android.content.Context;
import android.os.Bundle;

import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.util.VivoPushException;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.push.core.IPushClient;
import com.ralsavex.module.push.core.PushInterface;
import com.ralsavex.module.push.core.PushLogger;

public class VIPushClient implements IPushClient{
    /**
     * One shared instance is returned by every successful register call.
     */
    private PushInterface clientInterface =  new PushInterface() {
        @Override
        public void setAlias(Context context, String alias, String category) {
            ZLog.log(PushLogger.TAG + "vivo not support set alias , alias = " + alias + " , category = " + category);
            // No ext is passed, so the resulting broadcast carries a null push_value; VIPushUtils
            // binds with the registration id instead.
            PushClient.getInstance(context).bindAlias(alias, new PushActionListener(context, PushActionListener.BIND_ALIAS));
        }

        @Override
        public void unsetAlias(Context context, String alias, String category) {
            ZLog.log(PushLogger.TAG + "vivo not support unset alias , alias = " + alias + " , category = " + category);
            PushClient.getInstance(context).unBindAlias(alias, new PushActionListener(context, PushActionListener.UNBIND_ALIAS));
        }

        @Override
        public void setUserAccount(Context context, String account, String category) {
            ZLog.log(PushLogger.TAG + "vivo not support set user account , userAccount = " + account + " , category = " + category);
        }

        @Override
        public void unsetUserAccount(Context context, String account, String category) {
            ZLog.log(PushLogger.TAG + "vivo not support unset user account , userAccount = " + account + " , category = " + category);
        }

        @Override
        public void pausePush(Context context, String category) {
            ZLog.log(PushLogger.TAG + "vivo pause push , category = " + category);
            // OFF_PUSH results are only logged by the listener.
            PushClient.getInstance(context).turnOffPush(new PushActionListener(context, PushActionListener.OFF_PUSH));
        }

        @Override
        public void resumePush(Context context, String category) {
            ZLog.log(PushLogger.TAG + "vivo resume push , category = " + category);
            // ON_TOPIC is the tag that makes the listener fetch the registration id once turn-on
            // reports state 0.
            PushClient.getInstance(context).turnOnPush(new PushActionListener(context, PushActionListener.ON_TOPIC));
        }

        @Override
        public void setAcceptTime(Context context, int startHour, int startMin, int endHour, int endMin, String category) {
            ZLog.log(PushLogger.TAG + "vivo not support set accept time , startHour = " + startHour + " , startMin = " + startMin + " , endHour = " + endHour + " , endMin = " + endMin + " , category = " + category);
        }

        @Override
        public void subscribe(Context context, String topic, String category) {
            ZLog.log(PushLogger.TAG + "vivo not support subscribe , topic = " + topic + " , category = " + category);
            // SET_TOPIC and DEL_TOPIC results are only logged by the listener.
            PushClient.getInstance(context).setTopic(topic, new PushActionListener(context, PushActionListener.SET_TOPIC));
        }

        @Override
        public void unSubscribe(Context context, String topic, String category) {
            ZLog.log(PushLogger.TAG + "vivo not support unSubscribe , topic = " + topic + " , category = " + category);
            PushClient.getInstance(context).delTopic(topic, new PushActionListener(context, PushActionListener.DEL_TOPIC));
        }
    };

    @Override
    public PushInterface register(Context context, String alias, String channelType, Bundle metaData) {
        try {
            PushConfig pushConfig = new PushConfig.Builder().agreePrivacyStatement(true).build();
            PushClient pushClient = PushClient.getInstance(context);
            // Support is checked before initialize, so unsupported devices never get an
            // initialized client.
            boolean supportPush = pushClient.isSupport();
            if (!supportPush) {
                return null;
            }
            pushClient.initialize(pushConfig);
            // Category is unused by resumePush beyond logging, so null is passed.
            clientInterface.resumePush(context, null);
            return clientInterface;
        } catch (VivoPushException e) {
            ZLog.warnThrowable(PushLogger.TAG+"vivo PUSH register 异常", e);
        }
        return null;
    }
}

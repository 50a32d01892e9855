/*
 * Receives JPush SDK callbacks for alias, tag, tag-check and mobile-number operations, and for
 * notifications arriving or being opened. Each of these overrides calls the superclass first and
 * then logs the toString of the message object. onRegister differs: it logs nothing and stores the
 * new registration ID as the property "jiguang_id" on the SensorDataTracker singleton.
 */
package com.ralbenor.hdphone.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljtrackmodule.SensorDataTracker;

public class JPushTagsReceiver extends JPushMessageReceiver{

    @Override
    public void onAliasOperatorResult(Context context, final JPushMessage jPushMessage) {

        super.onAliasOperatorResult(context, jPushMessage);
        Logger2.d("JPushTagsReceiver", "jpush onAliasOperatorResult--> " + jPushMessage.toString());

    }

    @Override
    public void onCheckTagOperatorResult(Context context, final JPushMessage jPushMessage) {

        super.onCheckTagOperatorResult(context, jPushMessage);
        Logger2.d("JPushTagsReceiver", "jpush onCheckTagOperatorResult--> " + jPushMessage.toString());

    }

    @Override
    public void onMobileNumberOperatorResult(Context context, final JPushMessage jPushMessage) {

        super.onMobileNumberOperatorResult(context, jPushMessage);
        Logger2.d("JPushTagsReceiver", "jpush onMobileNumberOperatorResult--> " + jPushMessage.toString());

    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {


            super.onNotifyMessageArrived(context, notificationMessage);
            Logger2.d("JPushTagsReceiver", "jpush onNotifyMessageArrived--> " + notificationMessage.toString());


    }

    @Override
    public void onNotifyMessageOpened(Context context, final NotificationMessage notificationMessage) {


            super.onNotifyMessageOpened(context, notificationMessage);
            // This override only logs; JPushNotificationReceiver is what starts
            // JPushTransferActivity for an opened notification.
            Logger2.d("JPushTagsReceiver", "jpush onNotifyMessageOpened--> " + notificationMessage.toString());

    }

    @Override
    public void onRegister(Context context, final String s) {

        super.onRegister(context, s);
            // The ID is passed on exactly as the SDK supplied it, with no null or empty check.
            SensorDataTracker.getInstance().setProperty("jiguang_id", s);


    }

    @Override
    public void onTagOperatorResult(Context context, final JPushMessage jPushMessage) {

        super.onTagOperatorResult(context, jPushMessage);
        Logger2.d("JPushTagsReceiver", "jpush onTagOperatorResult--> " + jPushMessage.toString());

    }

}

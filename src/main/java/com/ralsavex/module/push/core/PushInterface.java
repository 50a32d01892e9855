package com.ralsavex.module.push.core;

import android.content.Context;

/**
 * What the app asks of one registered push channel. The last argument of each call is an extra
 * the channel may log or pass on.
 */
public interface PushInterface {
    void setAlias(Context context, String alias, String extra);

    void unsetAlias(Context context, String alias, String extra);

    void setUserAccount(Context context, String userAccount, String extra);

    void unsetUserAccount(Context context, String userAccount, String extra);

    void subscribe(Context context, String topic, String extra);

    void unSubscribe(Context context, String topic, String extra);

    void setAcceptTime(Context context, int startHour, int startMinute, int endHour, int endMinute, String extra);

    void pausePush(Context context, String extra);

    void resumePush(Context context, String extra);
}

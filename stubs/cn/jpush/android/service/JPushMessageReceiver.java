/*
 * Stand-in for the JPush (Jiguang) push SDK, which Maven does not serve. Push needs the vendor's
 * server, which is not rebuilt here: the device never registers, so the registration id stays
 * empty and no message arrives. Only the members that the app calls are here.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/** The app's receiver of push callbacks; the callbacks do nothing unless overridden. */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }
}

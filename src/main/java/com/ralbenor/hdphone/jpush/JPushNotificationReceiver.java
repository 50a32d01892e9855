/*
 * Listens for JPush broadcasts and routes them by intent action. Every broadcast first has its
 * extras logged through describeExtras. Registration, custom-message and notification-received
 * actions are only logged, while a notification-opened action starts JPushTransferActivity with
 * the same extras. After any action, the current registration ID is logged. The
 * NotificationManager is fetched on the first broadcast and kept on the receiver instance.
 */
package com.ralbenor.hdphone.jpush;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.ralbenor.platformsdk.util.Logger2;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushNotificationReceiver extends BroadcastReceiver {
    private NotificationManager notificationManager;
    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == notificationManager) {
            notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        Logger2.d("JPushNotificationReceiver", "JPush onReceive - " + intent.getAction() + ", extras: " +  describeExtras(bundle));

        // Each action is compared with the constant string first, so a null action falls through
        // to the unhandled branch instead of throwing.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Logger2.d("JPushNotificationReceiver", "JPush 用户注册成功");
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Logger2.d("JPushNotificationReceiver", "JPush 接受到推送下来的自定义消息");
            logMessage(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Logger2.d("JPushNotificationReceiver", "JPush 接受到推送下来的通知");
            logNotification(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Logger2.d("JPushNotificationReceiver", "JPush 用户点击打开了通知");
            openTransferActivity(context, bundle);
        } else {
            Logger2.d("JPushNotificationReceiver", "JPush Unhandled intent - " + intent.getAction());
        }

        // Runs after every branch, including unhandled actions.
        Logger2.d("JPushNotificationReceiver", "JPush" + "-->" + JPushInterface.getRegistrationID(context));
    }

    private void openTransferActivity(Context context, Bundle bundle){
        if (bundle != null){
            // The whole bundle is forwarded, so the transfer activity sees the same extras this
            // receiver got; a null bundle opens nothing.
            Intent i = new Intent(context, JPushTransferActivity.class);
            i.putExtras(bundle);
            // NEW_TASK is needed because the receiver's Context is not an Activity. CLEAR_TOP
            // removes activities above an existing JPushTransferActivity in its task.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);
        }
    }

    // 打印所有的 intent extra 数据
    private String describeExtras(Bundle bundle) {
        // Builds one line per key, each starting with a newline, and a null bundle gives an empty
        // string. NOTIFICATION_ID is read as an int and CONNECTION_CHANGE as a boolean; other keys
        // are read through bundle.get.
        StringBuilder sb = new StringBuilder();
        if (bundle == null)
            return sb.toString();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA is skipped with an info log; otherwise it is parsed as a JSON
                // object and each of its keys becomes its own line. For example, {"a":"1","b":"2"}
                // yields "key:cn.jpush.android.EXTRA, value: [a - 1]" plus a line for b. A parse
                // error is logged, and the loop moves on to the remaining keys.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger2.i("JPushNotificationReceiver", "JPush This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger2.e("JPushNotificationReceiver", "JPush Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void logMessage(Context context, Bundle bundle) {
        if (null == bundle)
            return;
        // Logs only TITLE and MESSAGE, at verbose level; a null bundle returns early.
        String title = bundle.getString("cn.jpush.android.TITLE");
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        Logger2.verbose("JPushNotificationReceiver", "title-->" + title);
        Logger2.verbose("JPushNotificationReceiver", "message-->" + message);
    }

    private void logNotification(Context context, Bundle bundle) {
        if (null == bundle)
            return;
        // The title, alert text and raw EXTRA string are logged as they are, without the JSON
        // parsing that describeExtras does.
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        String message = bundle.getString("cn.jpush.android.ALERT");
        String extras = bundle.getString("cn.jpush.android.EXTRA");

        Logger2.d("JPushNotificationReceiver", "JPush title : " + title);
        Logger2.d("JPushNotificationReceiver", "JPush message : " + message);
        Logger2.d("JPushNotificationReceiver", "JPush extras : " + extras);
    }
}

/*
 * Posts a notification whose tap sends a broadcast to NotificationBroadcastReceiver, with an
 * optional string payload. showNotification builds the PendingIntent, creates the channel on API
 * 26 and up, and then builds and posts the notification under the given id.
 * showDefaultNotification fills in the app icon, an id derived from the clock, and channel "1".
 */
package com.ralbenor.hdphone.utils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.browser.receiver.NotificationBroadcastReceiver;

public class NotificationUtils {

    @SuppressLint("WrongConstant")
    public static void showNotification(Context context,
                                        @DrawableRes int smallIcon,
                                        String title,
                                        String text,
                                        String data,
                                        int id,
                                        String channelId) {
        //获取通知管理器对象
        NotificationManager mNotificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
        // The action and the "extra_data" extra are what a tap delivers to the receiver. When data
        // is null the extra is simply absent.
        intent.setAction("com.ralbenor.hdphone.click");
        if (data != null) {
            intent.putExtra("extra_data", data);
        }
        // Using id as the request code gives each notification id its own PendingIntent.
        // FLAG_CANCEL_CURRENT replaces an earlier one with the same id, so the new extras are the
        // ones delivered. FLAG_IMMUTABLE exists only from API 23, so it is added only there.
        PendingIntent resultPendingIntent = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_CANCEL_CURRENT
                        | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        //判断手机版本
        //若是8.0以上手机则使用Notification Channel进行设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every post; creating a channel whose id already exists does not add a
            // duplicate channel.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "示例商城" +
                    "通知", NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        //创建通知消息Builder
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId);
        // setAutoCancel removes the notification when it is tapped. setLocalOnly keeps it from
        // being bridged to other devices. On API 26 and up, lights are controlled by the channel,
        // so setLights has no effect there.
        mBuilder.setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true)
                .setOngoing(false)
                .setOnlyAlertOnce(false)
                .setLights(Color.RED, 2000, Color.BLUE)
                .setLocalOnly(true);
        // VISIBILITY_PUBLIC lets the full title and text show on the lock screen.
        mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        Notification mNotification = mBuilder.build();
        mBuilder.setPublicVersion(mNotification);
        //发送通知 id为通知唯一标识
        mNotificationManager.notify(id, mNotification);
    }

    public static void showDefaultNotification(Context context,
                                                      String title,
                                                      String text,
                                                      String data) {
        // The id is the current time in milliseconds truncated to int. Each call therefore
        // normally posts a new notification. Two calls in the same millisecond share an id, and
        // the later notification replaces the earlier one.
        showNotification(context, R.mipmap.app_icon, title, text, data, (int) System.currentTimeMillis(), "1");
    }
}

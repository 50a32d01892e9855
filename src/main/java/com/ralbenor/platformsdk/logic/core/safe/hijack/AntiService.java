package com.ralbenor.platformsdk.logic.core.safe.hijack;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.util.Logger2;

/**
 * Foreground service that polls the label of the top running task's app every intervalMs and logs
 * it.
 */
public class AntiService extends Service {
    boolean running = false;
    int intervalMs = 2000;
    PackageManager packageManager;
    ActivityManager activityManager;
    Handler timeoutHandler;
    private Handler messageHandler;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    final void reportAppName(String appName) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("name", appName);
        message.setData(bundle);
        messageHandler.sendMessage(message);
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // startForeground runs on every start, before the running check, so repeated starts still
        // keep the service in the foreground.
        startForeground(19901008, new Notification());
        Logger2.info("circle", intervalMs + "ms");
        // A second start while polling is already running must not create another handler loop.
        if (running) {
            return super.onStartCommand(intent, flags, startId);
        }
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Logger2.debug("AntiService", "handleMessage: " + msg.getData().getString("name"));
            }
        };
        packageManager = getPackageManager();
        running = true;
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // polls the foreground app's label every intervalMs while running
        timeoutHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // getRunningTasks(1) may return an empty list; get(0) then throws outside the try
                // and ends this message's handling, which skips the reschedule below.
                String packageName = activityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
                try {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                    String appName = packageManager.getApplicationLabel(applicationInfo).toString();
                    reportAppName(appName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Rescheduling only while running lets onDestroy end the loop after the current
                // tick.
                if (running) {
                    timeoutHandler.sendEmptyMessageDelayed(0, intervalMs);
                }
            }
        };
        // The first poll runs at once; each later one runs intervalMs after the previous poll.
        timeoutHandler.sendEmptyMessage(0);
        return super.onStartCommand(intent, flags, startId);
    }

}

package com.ralsavex.module.coreutils.interf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import java.util.List;

/**
 * The members of AppUtil that the code calls.
 */
public interface AppUtil {
    @NonNull Context getApplicationContext();
    Activity getTopActivity();
    @NonNull Context getContext();
    float getDimension(int id);
    Drawable getDrawable(int id);
    String getStringById(int id);
    String getStringById(int id, Object... formatArgs);
    int getColorById(int id);
    boolean is64BitApk();
    boolean isFinishOrDestroyed(Activity activity);
    ActivityManager.MemoryInfo getMemory();
    long getRomStorage();
    boolean isInstallApp(String packageName);
    boolean areNotificationsEnabled();
    void call(@NonNull String phone);
    boolean isNotificationChannelEnabled(String channelId);
    boolean launchApp(String packageName);
    String getAppCacheDir();
    String getAppExtendCache();
    String getAppInnerCache();
    String getAppName();
    String getAppVersion();
    String getSigInfo();
    @NonNull  List<String> getDisabledNotificationChannelIdAndNames();
}

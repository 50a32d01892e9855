/*
 * Implements AppUtil on top of the application held by the Utils singleton. It covers resource
 * lookups, the top Activity, memory and storage figures, install, launch and dial helpers, and
 * notification checks. App name, version, signature digest and cache paths are cached in fields
 * after the first successful lookup. A failed lookup returns "unknown" or null without caching, so
 * the next call tries again. areNotificationsEnabled combines the system switch with
 * getDisabledNotificationChannelIdAndNames, which in turn calls isNotificationChannelEnabled for
 * each channel.
 */
package com.ralsavex.module.coreutils.impl;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.module.coreutils.Utils;
import com.ralsavex.module.coreutils.interf.AppUtil;
import com.ralsavex.module.privacy.ZZPrivacy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：获取App相关信息的工具类实现
 */
@NBSInstrumented
public final class AppUtilImpl implements AppUtil {

    /**
     * 缓存路径
     */
    private String innerCacheDir;
    /**
     * Holds the external cache path once found. It stays null until a lookup succeeds.
     */
    private String extendCacheDir;

    /**
     * 唯一指控 未知的字符串
     */
    private final String UNKNOWN = "unknown";

    /**
     * app 应用名
     */
    private String appName;
    /**
     * app的版本号
     */
    private String appVersion;
    /**
     * 本项目的签名信息
     */
    private String sigInfo;

    AppUtilImpl() {
    }

    /**
     * @return 获取ApplicationContext
     */
    @NonNull
    public Context getApplicationContext() {
        // Same object as getContext. Both throw through Utils.getApplication when no application
        // was set.
        return getContext();
    }

    /**
     * @return 获取当前栈顶的Activity
     */
    public Activity getTopActivity() {
        // May be null before any Activity starts or after the top one stops.
        return Utils.getInstance().topActivity;
    }

    /**
     * @return 获取当前程序的上下文
     */
    @Override
    @NonNull
    public Context getContext() {
        return Utils.getInstance().getApplication();
    }

    /**
     * 获取dp单元的值
     *
     * @param id 获取一个dimen的id
     * @return 返回一个dimen的值
     */
    @Override
    public float getDimension(int id) {
        return getApplicationContext().getResources().getDimension(id);
    }

    /**
     * 获取一个图片
     *
     * @return 获到一个图片引用
     */
    @Override
    public Drawable getDrawable(int id) {
        return getApplicationContext().getResources().getDrawable(id);
    }
    /**
     * 功能描述：获取strings值
     *
     * @return 获取的字符串
     */
    @Override
    public String getStringById(int id) {
        return getApplicationContext().getResources().getString(id);
    }

    /**
     * 功能描述：获取strings值
     *
     * @return 获取的字符串
     */
    @Override
    public String getStringById(int id, Object... formatArgs) {
        return getApplicationContext().getResources().getString(id, formatArgs);
    }
    /**
     * 功能描述：获取color值
     *
     * @return color值
     */
    @Override
    public int getColorById(int id) {
        return getApplicationContext().getResources().getColor(id);
    }


    /**
     * App是否64位
     *
     * @return {@code true} : 是;{@code false} : 否
     */
    @Override
    public boolean is64BitApk() {
        return Utils.getInstance().is64BitApk();
    }

    /**
     * Activity是否为空、正在结束或已销毁
     *
     * @param activity 要检查的Activity
     * @return true表示不可用
     */
    @Override
    public boolean isFinishOrDestroyed(Activity activity) {
        if (activity == null) {
            return true;
        }
        // isDestroyed is only queried on API 17 and above. Older systems rely on isFinishing
        // alone.
        return activity.isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    /**
     * 获取内存占用信息
     *
     * @return MemoryInfo
     */
    @Override
    public ActivityManager.MemoryInfo getMemory() {
        ActivityManager am = null;
        ActivityManager.MemoryInfo memoryInfo = null;
        try {
            am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
            memoryInfo = new ActivityManager.MemoryInfo();
            // If the service is missing, the returned MemoryInfo keeps its default field values.
            // null is returned only if an exception occurs before it is created.
            if (am != null) {
                am.getMemoryInfo(memoryInfo);
            }
        } catch (Exception e) {
            //ignore
        }
        return memoryInfo;
    }

    /**
     * 获取rom总内存
     *
     * @return rom内存空间，bytes
     */
    @Override
    public long getRomStorage() {
        return ZZPrivacy.information().device().getTotalStorageSpace();
    }

    /**
     * 校验当前app是否被安装
     *
     * @param packageName 包
     * @return true表示已安装，false表示未安装
     */
    @Override
    public boolean isInstallApp(String packageName) {
        PackageInfo packageInfo = null;
        try {
            // An unknown package throws NameNotFoundException, leaving packageInfo null so the
            // result is false.
            packageInfo = UtilExport.APP.getApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * 功能描述: 判断通知是否开启
     *
     * @return boolean true:通知已开启且没有被关闭的通知通道，false：通知关闭或存在被关闭的通道
     */
    @Override
    public boolean areNotificationsEnabled() {
        // Starting at true means any throwable below reports notifications as enabled.
        boolean isOpened = true;
        try {
            AppUtil appUtil = UtilExport.APP;
            Context context = appUtil.getApplicationContext();
            NotificationManagerCompat notification = NotificationManagerCompat.from(context);
            isOpened = notification.areNotificationsEnabled();
            // The result is true only when the system switch is on and no channel is disabled.
            // Below API 26 the channel list is always empty.
            if (isOpened && !UtilExport.ARRAY.isEmpty(getDisabledNotificationChannelIdAndNames())) {
                isOpened = false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return isOpened;
    }

    /**
     * @param phone 通过字符串来拨打电话
     */
    @Override
    public void call(@NonNull String phone) {
        // The instrumentation calls bracket the body. The catch below makes sure sufRunMethod
        // still runs when starting the dialer fails.
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            Intent intent = new Intent("android.intent.action.DIAL");
            // Example: "12345" becomes "tel:12345". Any string already containing "tel" anywhere
            // is left unchanged.
            if (!phone.contains("tel")) {
                phone = "tel:" + phone;
            }
            intent.setData(Uri.parse(phone));
            // 系统服务启动activity，必须添加FLAG_ACTIVITY_NEW_TASK的flag
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Context context = getApplicationContext();
            context.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    /**
     * 功能描述: 设置判断通知服务是否开启
     *
     * @param channelId 通知channelId，为空判断系统的开关
     * @return true表示已经开启，false表示没有开启
     */
    @Override
    public boolean isNotificationChannelEnabled(String channelId) {
        try {
            AppUtil appUtil = UtilExport.APP;
            Context context = appUtil.getApplicationContext();
            boolean isEnable = NotificationManagerCompat.from(context).areNotificationsEnabled();
            // With the app-wide switch off, every channel reads as disabled.
            if (!isEnable) {
                return false;
            }

            // The per-channel check applies only on API 26+, with a non-empty id and an existing
            // channel. Otherwise the system switch alone decides.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!TextUtils.isEmpty(channelId)) {
                    NotificationManager notificationManager = (NotificationManager)
                            context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
                        if (channel != null) {
                            int importance = channel.getImportance();
                            Uri sound = channel.getSound();
                            // A channel counts as enabled only if its importance is at least
                            // IMPORTANCE_DEFAULT and it has a sound. A channel at IMPORTANCE_LOW,
                            // or one with no sound, returns false.
                            isEnable = isEnable && importance >= NotificationManager.IMPORTANCE_DEFAULT && sound != null;
                        }
                    }
                }
            }

            return isEnable;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reached only after an exception, which is treated as enabled.
        return true;
    }

    /**
     * 功能描述： 根据包名启动第三方应用
     *
     * @param packageName 包名
     * @return true表示可以启动，false表示不可启动
     */
    @Override
    public boolean launchApp(String packageName) {
        try {
            AppUtil appUtil = UtilExport.APP;
            Intent intent = appUtil.getApplicationContext().getPackageManager().
                    getLaunchIntentForPackage(packageName);
            // getLaunchIntentForPackage returns null for a package with no launcher entry. The
            // resulting NullPointerException is caught and the method returns false.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appUtil.getApplicationContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 功能描述: 获取应用缓存目录
     *
     * @return 返回缓存地址路径
     */
    @Override
    public String getAppCacheDir() {
        String cacheDir = getAppInnerCache();
        // Falls back to external storage when the internal path is empty or "unknown".
        if (UtilExport.STRING.isNullOrEmpty(cacheDir, false) || UNKNOWN.equals(cacheDir)) {
            cacheDir = getAppExtendCache();
        }
        return cacheDir;
    }

    /**
     * 功能描述: 获取外部缓存目录
     *
     * @return 外部缓存路径，获取不到时返回null
     */
    @Override
    public String getAppExtendCache() {
        if (!UtilExport.STRING.isNullOrEmpty(extendCacheDir, false)) {
            return extendCacheDir;
        }
        boolean mExternalStorageAvailable = false;
        boolean mExternalStorageWriteable = false;
        try {
            String state = Environment.getExternalStorageState();
            mExternalStorageAvailable =
                    Environment.MEDIA_MOUNTED.equals(state);
            mExternalStorageWriteable = Environment.isExternalStorageRemovable();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // mExternalStorageWriteable holds the isExternalStorageRemovable result. The lookup is
        // skipped only when storage is not mounted and is removable. If reading the state throws,
        // both stay false and the lookup still runs.
        if (mExternalStorageAvailable || !mExternalStorageWriteable) {
            try {
                File path = getApplicationContext().getExternalCacheDir();
                if (path != null) {
                    extendCacheDir = path.getPath();
                    return extendCacheDir;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // null is not cached, so the next call checks storage again.
        return null;
    }

    /**
     * 功能描述: 获取APP缓存路径
     *
     * @return 返回APP缓存路径
     */
    @Override
    public String getAppInnerCache() {
        if (!UtilExport.STRING.isNullOrEmpty(innerCacheDir, false)) {
            return innerCacheDir;
        }
        try {
            // If getCacheDir returns null, getPath throws. The exception is caught and null is
            // returned without caching.
            File path = getApplicationContext().getCacheDir();
            innerCacheDir = path.getPath();
            return innerCacheDir;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取应用的名称
     */
    @Override
    public String getAppName() {
        if (!UtilExport.STRING.isNullOrEmpty(appName, false)) {
            return appName;
        }
        try {
            PackageManager manager = getApplicationContext().getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(getApplicationContext().
                    getPackageName(), 0);
            appName = packageInfo.applicationInfo.loadLabel(getApplicationContext()
                    .getPackageManager()).toString();
            return appName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // "unknown" is returned but not stored, so a later call retries.
        return UNKNOWN;
    }

    /**
     * 获取软件的版本号
     */
    @Override
    public String getAppVersion() {
        if (!UtilExport.STRING.isNullOrEmpty(appVersion, false)) {
            return appVersion;
        }
        try {
            PackageManager manager = getApplicationContext().getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(getApplicationContext().
                    getPackageName(), 0);
            appVersion = packageInfo.versionName;
            return appVersion;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fallback is not cached either, so a later call retries.
        return UNKNOWN;
    }

    /**
     * 获取应用签名的MD5信息
     *
     * @return 返回签名信息
     */
    @Override
    public String getSigInfo() {
        if (!UtilExport.STRING.isNullOrEmpty(sigInfo, false)) {
            return sigInfo;
        }
        try {
            PackageManager manager = getApplicationContext().getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(getApplicationContext().getPackageName()
                    , PackageManager.GET_SIGNATURES);
            // Only the first signature is used. The MD5 is taken of its hex string, not of the raw
            // bytes.
            Signature signature = packageInfo.signatures[0];
            byte[] sigByte = signature.toByteArray();
            String signCode = UtilExport.ARRAY.byteArrayToHexString(sigByte);
            sigInfo = UtilExport.STRING.getMd5(signCode);
            return sigInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return UNKNOWN;
    }

    /**
     * 功能描述: 获取被关闭的通知通道
     *
     * @return 通道的 "id|名称" 列表
     */
    @NonNull
    @Override
    public List<String> getDisabledNotificationChannelIdAndNames() {
        List<String> result = new ArrayList<>();

        // Below API 26 there are no channels, so the list stays empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager)
                    UtilExport.APP.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager == null) {
                return result;
            }
            List<NotificationChannel> notificationChannels = notificationManager.getNotificationChannels();
            for (int i = 0; i < UtilExport.ARRAY.getSize(notificationChannels); i++) {
                NotificationChannel notificationChannel = UtilExport.ARRAY.getItem(notificationChannels, i);
                if (notificationChannel != null) {
                    // Each channel is judged by isNotificationChannelEnabled, so with the app-wide
                    // switch off every channel is listed.
                    if (!isNotificationChannelEnabled(notificationChannel.getId())) {
                        // Entries look like "news|News" for a channel with id "news" and name
                        // "News".
                        result.add(String.format("%s|%s", notificationChannel.getId(),
                                notificationChannel.getName()));
                    }
                }
            }
        }

        return result;
    }
}

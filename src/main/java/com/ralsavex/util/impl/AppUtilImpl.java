/*
 * Supplies app-wide values (cache directories, the app label, resources and the top activity) from
 * the Application held by the Utils singleton. Every accessor goes through getApplicationContext,
 * which calls getContext and reads that Application. Cache paths and the app name are worked out
 * on the first successful call and kept in fields. Failures are not stored, so a later call tries
 * again. getAppCacheDir prefers the internal cache and falls back to getAppExtendCache when the
 * internal path is missing.
 */
package com.ralsavex.util.impl;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.util.Utils;
import com.ralsavex.util.interf.AppUtil;

import java.io.File;

/**
 * 对APP全局的一些操作
 *
 */

@NBSInstrumented
@Deprecated
public final class AppUtilImpl implements AppUtil {
    /**
     * Package-private, so instances are made only within this package.
     */
    AppUtilImpl() {
    }

    /**
     * Cached paths, filled by the first successful lookup and returned as they are afterwards;
     * null or empty means not yet known.
     */
    private String internalCacheDir;
    private String extendCacheDir;
    /**
     * Marker returned by getAppName on failure; getAppCacheDir also treats an internal path equal
     * to it as unusable.
     */
    private final String unknownText = "unknown";

    private String appName;

    /**
     * 返回APP内部缓存目录路径
     *
     * @return 不能存储大文件用到路径
     */
    public String getInternalCacheDir() {
        if (UtilGetter.getStringUtil().isNullOrEmpty(internalCacheDir, false)) {
            try {
                // If this chain throws, null is returned and nothing is cached, so the next call
                // retries.
                internalCacheDir = getApplicationContext().getCacheDir().getPath();
                return internalCacheDir;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        return internalCacheDir;
    }

    /**
     * 返回APP缓存目录路径，内部缓存目录不可用时返回扩展缓存目录
     */

    @Override
    public String getAppCacheDir() {
        String innerCache = getInternalCacheDir();
        // Example: the internal lookup threw and returned null, so the external cache path is
        // returned instead, and that may itself be null.
        if (UtilGetter.getStringUtil().isNullOrEmpty(innerCache, false) || unknownText.equals(innerCache)) {
            return getAppExtendCache();
        } else {
            return innerCache;
        }
    }

    /**
     * 返回APP扩展缓存目录路径
     *
     * @return 可以存储大文件的用到路径
     */
    @Override
    public String getAppExtendCache() {
        if (UtilGetter.getStringUtil().isNullOrEmpty(extendCacheDir, false)) {
            boolean isExternalStorageMounted = false;
            boolean isExternalStorageRemovable = false;
            try {
                // If either Environment call throws, both flags stay false; the test below then
                // passes through its not-removable branch, so the external cache is still tried.
                isExternalStorageMounted = android.os.Environment.MEDIA_MOUNTED.equals(
                        android.os.Environment.getExternalStorageState());
                isExternalStorageRemovable = android.os.Environment.isExternalStorageRemovable();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // Skipped only when storage is removable and not mounted, in which case null is
            // returned.
            if (isExternalStorageMounted || !isExternalStorageRemovable) {
                File f;
                try {
                    f = getApplicationContext().getExternalCacheDir();
                    // A null directory falls through to return null without caching.
                    if (null != f) {
                        extendCacheDir = f.getPath();
                        return extendCacheDir;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
        return extendCacheDir;
    }


    /**
     * 返回APP名称
     *
     * @return 应用名称，获取失败时返回"unknown"
     */
    @Override
    public String getAppName() {
        if (UtilGetter.getStringUtil().isNullOrEmpty(appName, false)) {
            try {
                PackageInfo info = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
                appName = info.applicationInfo.loadLabel(getApplicationContext().getPackageManager()).toString();
                return appName;
            } catch (Exception e) {
                // On failure "unknown" is returned but not stored, so appName stays empty and the
                // next call retries.
                e.printStackTrace();
                return unknownText;
            }
        }

        return appName;
    }

    /**
     * 返回应用级别的Context {@link Context}
     */
    @Override
    @NonNull
    public Context getApplicationContext() {
        // Delegates to getContext; every resource method below depends on this path.
        return this.getContext();
    }

    @Override
    public int getColorById(int colorId) {
        return getApplicationContext().getResources().getColor(colorId);
    }

    /**
     * 返回应用级别的Context {@link Context}
     *
     * @return 反回Application上下文
     */
    @NonNull
    @Override
    public Context getContext() {
        return Utils.getInstance().getApplication();
    }


    @Override
    public Drawable getDrawable(int resId) {
        return getApplicationContext().getResources().getDrawable(resId);
    }

    @Override
    public String getStringById(int resId) {
        return getApplicationContext().getResources().getString(resId);
    }

    /**
     * 获取栈顶的activity
     */
    @Override
    public Activity getTopActivity(){
        // Returns whatever the Utils singleton currently holds in currentActivity; this class does
        // not track activities itself.
        return Utils.getInstance().currentActivity;
    }

    /*
     * 返回当前Context对应String资源
     *
     * @param resId 资源ID
     * @param formatArgs 替换的参数
     */
    @Override
    public String getStringById(int resId, Object... formatArgs) {
        // Resources.getString with arguments formats the resource like String.format, e.g. "%1$d
        // items" with 3 gives "3 items".
        return getApplicationContext().getResources().getString(resId, formatArgs);
    }

}

/*
 * Process-wide singleton that stores the application, the 64-bit flag and two SharedPreferences
 * file names, and tracks the foreground Activity. init must run before getApplication, which
 * otherwise throws. setApplication registers a lifecycle callback whose start, resume and stop
 * events keep topActivity current. Other components such as AppUtilImpl read these values through
 * getInstance.
 */
package com.ralsavex.module.coreutils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.module.coreutils.log.Logger;

import java.util.Objects;

/**
 * 功能描述：模块的工具类
 */
public class Utils {

    /**
     * ====================================保存相关成员变量 ↓ ================================================
     */
    private Application application;
    private boolean is64BitApk;
    private String sharedPreferencesFileName;
    /**
     * Always set by init to the main file name plus ".notdelete".
     */
    private String sharedPreferencesFileNameNotDel;
    /**
     * ====================================保存相关成员变量 ↑ ================================================
     */


    /**
     * ===============================Activity的生命周期监听 ↓ =======================================================
     */
    public Activity topActivity;
    /**
     * 本程序的activity生命周期回调监听,可供使用
     */
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = getLifeCallback();


    /**
     * Activity生命周期监听，为了得知当前栈顶的Activity，供其他组件使用
     *
     * @return 生命周期回调
     */
    @NonNull
    private Application.ActivityLifecycleCallbacks getLifeCallback() {
        // Only start, resume and stop change topActivity. Stop clears it only if the stopped
        // Activity is still the top one. Example: going from A to B, B's start sets top to B, then
        // A's stop sees A != B and leaves B in place.
        return new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            public void onActivityDestroyed(Activity activity) {

            }

            public void onActivityStarted(Activity activity) {
                topActivity = activity;
            }

            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
                // When the last visible Activity stops, topActivity becomes null, so readers must
                // handle null.
                if (activity == topActivity) {
                    topActivity = null;
                }
            }
        };
    }

    /**
     * ===============================Activity的生命周期监听 ↑ =======================================================
     */


    /**
     * 获取本类的实例
     *
     * @return module的工具类实例
     */
    public static Utils getInstance() {
        // Holder's field is created when Holder is first initialized, so every caller shares one
        // Utils instance.
        return Holder.util;
    }

    public interface Holder {
        //造成androidstudio检测内存泄漏,这里只保存了全局的上下文而不是流程上下文,不会出现内存泄漏问题,不用管检测问题.
        @SuppressLint("StaticFieldLeak")
        Utils util = new Utils();
    }

    /**
     * 初始化
     *
     * @param initConfig 初始化配置
     */
    public static void init(InitParams initConfig) {
        // The application is stored first, which also registers the lifecycle callback before any
        // other setup.
        getInstance().setApplication(initConfig.getContext());
        getInstance().set64BitApk(initConfig.is64bitApk());
        String tempSharedPreferencesFileName = initConfig.getSharedPreferencesFileName();
        // Covers both null and "", so the stored name is never empty after init.
        if (TextUtils.isEmpty(tempSharedPreferencesFileName)) {
            tempSharedPreferencesFileName = "ralsavex.shareInfo";
        }
        // The second file name is always derived from the first, e.g. "ralsavex.shareInfo" gives
        // "ralsavex.shareInfo.notdelete".
        String sharePreferenceFileNameNotDel = tempSharedPreferencesFileName + ".notdelete";
        getInstance().setSharedPreferencesFileName(tempSharedPreferencesFileName);
        getInstance().setSharedPreferencesFileNameNotDel(sharePreferenceFileNameNotDel);
        // Runs only after the application and both file names have been stored.
        UtilExport.LIFECYCLE.init();
        Logger.d("初始化完成！" + "sharedPreferencesFileName:「" + tempSharedPreferencesFileName + "」,"
                + "sharePreferenceFileNameNotDel:「" + sharePreferenceFileNameNotDel + "」");
    }

    /**
     * 程序是否是64位的apk
     *
     * @param is64BitApk {@code true} : 是; {@code false} : 否
     */
    private void set64BitApk(boolean is64BitApk) {
        this.is64BitApk = is64BitApk;
    }

    /**
     * 得到全局上下文
     *
     * @return 返回全局设置的上下文
     * @see #setApplication(Application)
     */
    public Application getApplication() {
        // Throws NullPointerException with this message if no application was set, or if null was
        // last passed in.
        return Objects.requireNonNull(application,
                "zz util module init fail, you need set application");
    }

    /**
     * 获取本地上下文数据sharedPreferences存储文件名
     *
     * @return 上下文存储的文件名
     */
    public String getSharedPreferencesFileName() {
        return sharedPreferencesFileName;
    }

    public String getSharedPreferencesFileNameNotDel() {
        return sharedPreferencesFileNameNotDel;
    }

    /**
     * App是否64位
     *
     * @return {@code true} : 是;{@code false} : 否
     */
    @Deprecated
    public boolean is64BitApk() {
        return is64BitApk;
    }

    /**
     * 设置全局上下文，在application调用的getApplicationContext()获取全局上下文
     *
     * @param application 全局的上下文
     */
    @Deprecated
    public void setApplication(Application application) {
        // Unregistering from the previous application before registering on the new one keeps a
        // single registration. Setting the same application twice removes the callback and adds it
        // back once.
        if (this.application != null && application != null) {
            this.application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        this.application = application;
        if (this.application != null) {
            this.application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * 设置本地上下文数据存储的文件名称
     *
     * @param sharedPreferencesFileName 上下文数据存储的文件名称
     */
    public void setSharedPreferencesFileName(String sharedPreferencesFileName) {
        this.sharedPreferencesFileName = sharedPreferencesFileName;
    }

    public void setSharedPreferencesFileNameNotDel(String sharedPreferencesFileNameNotDel) {
        this.sharedPreferencesFileNameNotDel = sharedPreferencesFileNameNotDel;
    }
}

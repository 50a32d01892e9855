/*
 * Keeps the app's debug and environment settings, mostly in shared preferences, picks the active
 * environment config and shows floating debug balls on marked activities. init must run first. It
 * stores the application context, measures the screen and registers lifecycle callbacks that track
 * activities whose class has DebugTag with show() true, adding a ball to each while debug mode is
 * on. getInstance builds the singleton lazily from the stored context. openDebug toggles the mode,
 * adding balls to tracked activities or removing them through closeDebug. Most other events are
 * only passed on to configChangeListener when it is set.
 */
package com.sylatec.debuglibrary.config;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylatec.annotation.DebugTag;
import com.sylatec.api.IThirdConfig;
import com.sylatec.api.OnBaseConfigChangeListener;
import com.sylatec.constants.Version;
import com.sylatec.debuglibrary.config.log.LogConfig;
import com.sylatec.debuglibrary.config.log.NetLogCacheHelper;
import com.sylatec.debuglibrary.enity.JumpConfigData;
import com.sylatec.debuglibrary.util.SharedPreferencesUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @des 全局配置
 */
public class GlobalConfigManager extends BaseConfigManager {
    private static final String TAG = "GlobalConfigManager";
    /**
     * Holds the chosen environment's Version value. setConfig writes it, and the constructor reads
     * it, but only for non-debuggable builds.
     */
    private static final String ENVIRONMENT_KEY = "environment_key_release";
    private static final String OPEN_DNS_STATUS_KEY = "open_dns_status_key";
    private static final String OPEN_SHOT_USER_ID_KEY = "open_shot_user_id_key";
    private static final String OPEN_SHOT_USER_NAME_KEY = "open_shot_user_name_key";
    private static final String OPEN_SHOT_STATUS_KEY = "open_shot_status_key";
    private static final String ZLJ_GO_CONTENT_KEY = "zlj_go_content_key";
    /**
     * setHostIp writes under this key and getHostId reads it back.
     */
    private static final String TEST_HOST_IP = "test_host_ip";
    private static final String TEST_GROUP_ID = "test_group_Id";
    private static final String TEST_USER_AGENT = "test_user_agent";
    private static final String WEB_USER_AGENT = "web_user_agent";
    private static final String IS_OPEN_DEBUG = "is_Open_Debug";
    private static final String WEBVIEW_DEBUGGING_ENABLED = "webview_debugging_enabled";
    /**
     * The application context, set once by init. Every preference access goes through getContext,
     * which throws AssertionError while this is still null.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    @SuppressLint("StaticFieldLeak")
    private static GlobalConfigManager globalConfigManager;
    //配置
    private JumpConfigData jumpConfigData;

    /**
     * Must be called before getInstance, because the constructor and every preference read depend
     * on mContext.
     */
    public static void init(@NonNull Context context) {
        // The cast to Application further down relies on this being the application context rather
        // than an activity.
        mContext = context.getApplicationContext();
        // The net-log cache is set up here: a preview config prints net logs in debug mode before
        // the print switch page (which sets it up too) was ever opened.
        NetLogCacheHelper.init2(LogConfig.getNetLogPath(mContext));
        //获取窗口大小
        Point point = new Point();
        // Screen size is read once and kept in static fields, so every debug ball added later uses
        // the same bounds.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getSize(point);
        mWindowWidth = point.x;
        mWindowHeight = point.y;
        ((Application) mContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Activities without DebugTag, or with show() false, are neither tracked nor given
                // a ball.
                DebugTag annotation = activity.getClass().getAnnotation(DebugTag.class);
                if (annotation == null || !annotation.show()) {
                    return;
                }
                // With debug mode off, no ball is added now, but the activity is still tracked
                // below so openDebug can add one later.
                if (GlobalConfigManager.getInstance().isOpenDebug()) {
                    ViewGroup viewGroup = DebugBallModel.addDebugBall(activity,
                            mWindowWidth, mWindowHeight, getInstance().getVersion().getValue(), GlobalConfigManager.getInstance().deviceInfoFactory.getGroupId());
                    // Holding the ball view weakly stops this list from keeping a finished
                    // activity's views alive. closeDebug empties the list.
                    globalConfigManager.mDebugViews.add(new WeakReference<>(viewGroup));
                }
                globalConfigManager.mDebugActivities.add(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Removal needs only the annotation. Removing an activity that was never tracked
                // leaves the list unchanged.
                DebugTag annotation = activity.getClass().getAnnotation(DebugTag.class);
                if (annotation == null) {
                    return;
                }
                globalConfigManager.mDebugActivities.remove(activity);
            }
        });

    }

    /**
     * Lazy and unsynchronized. If it is called before init, the constructor fails with
     * AssertionError from getContext.
     */
    public static GlobalConfigManager getInstance() {
        if (globalConfigManager == null) {
            globalConfigManager = new GlobalConfigManager();
        }
        return globalConfigManager;
    }

    /**
     * Tracked activities are held strongly from onActivityCreated until onActivityDestroyed.
     */
    private List<Activity> mDebugActivities = new ArrayList<>();
    private List<WeakReference<View>> mDebugViews = new ArrayList<>();
    private static int mWindowWidth;
    private static int mWindowHeight;


    /**
     * 判断app是否是debug版本，方法一
     */
    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * A debuggable build always gets PreviewConfig. Otherwise the stored environment value
     * decides, falling back to the release value when nothing is stored. For example, a stored
     * value equal to NW_DEBUG's gives DebugConfig, and any unknown value gives ReleaseConfig.
     */
    private GlobalConfigManager() {
        BaseConfig config;
        if (isApkInDebug(mContext)) {
            config = new PreviewConfig();
            mConfig = config;
            mConfig.setOpenDns(mConfig.isOpenDns());
        } else {
            String ordinal = (String) SharedPreferencesUtil.getInstance().get(getContext(), ENVIRONMENT_KEY, Version.XW_RELEASE.getValue());
            Log.d(TAG, "get mOrdinal=> " + ordinal);
            if (Version.NW_DEBUG.getValue().equals(ordinal)) {
                config = new DebugConfig();
                mConfig = config;
                mConfig.setOpenDns(mConfig.isOpenDns());
            } else if (Version.XW_PREVIEW.getValue().equals(ordinal)) {
                config = new PreviewConfig();
                mConfig = config;
                mConfig.setOpenDns(mConfig.isOpenDns());

            } else {
                config = new ReleaseConfig();
                mConfig = config;
                // Only in the release branch do logging and net-log printing both follow the
                // stored "isCanLogger" flag, which defaults to false.
                boolean isCanLog = (Boolean) SharedPreferencesUtil.getInstance().get(mContext, "isCanLogger", false);
                mConfig.setCanLogger(isCanLog);
                mConfig.setPrintNetLogger(isCanLog);
                mConfig.setOpenDns(mConfig.isOpenDns());
            }
        }
    }

    private Context getContext() {
        Context context = mContext;
        if (context != null) {
            return context;
        }
        throw new AssertionError("先初始化 init 方法");
    }

    @NonNull
    @Override
    String getDnsStatus() {
        // Stored as a string. It reads "1" until setDnsStatus writes something else.
        return (String) SharedPreferencesUtil.getInstance().get(getContext(), OPEN_DNS_STATUS_KEY, "1");
    }

    @Override
    void setDnsStatus(String isDns) {
        SharedPreferencesUtil.getInstance().put(getContext(), OPEN_DNS_STATUS_KEY, isDns);
    }

    @Override
    void changeDnsStatus(boolean isOpen) {
        // Only notifies the listener and persists nothing; setDnsStatus stores the value.
        if (configChangeListener != null) {
            configChangeListener.onDnsStatusChanged(isOpen);
        }
    }

    @NonNull
    @Override
    String getShotUserId() {
        return (String) SharedPreferencesUtil.getInstance().get(getContext(), OPEN_SHOT_USER_ID_KEY, "");
    }

    @Override
    public void setShotUserId(String userId) {
        SharedPreferencesUtil.getInstance().put(getContext(), OPEN_SHOT_USER_ID_KEY, userId);
    }

    @NonNull
    @Override
    String getShotUserName() {
        return (String) SharedPreferencesUtil.getInstance().get(getContext(), OPEN_SHOT_USER_NAME_KEY, "");
    }

    @Override
    public void setShotUserName(String userName) {
        SharedPreferencesUtil.getInstance().put(getContext(), OPEN_SHOT_USER_NAME_KEY, userName);
    }

    @Override
    public boolean isPrintNetLogger() {
        // Net logs print only when the persisted debug switch and the config's own flag are both
        // on.
        return isOpenDebug() && mConfig.isPrintNetLogger();
    }

    @Override
    public boolean isOpenDns() {
        return mConfig.isOpenDns();
    }

    public void setShotStatus(String shot) {
        SharedPreferencesUtil.getInstance().put(getContext(), OPEN_SHOT_STATUS_KEY, shot);
    }

    public boolean isOpenShot() {
        // Shot mode is on only for the exact string "1". The default "0", or any other value,
        // means off.
        return TextUtils.equals(getShotStatus(), "1");
    }

    @Override
    String getShotStatus() {
        return (String) SharedPreferencesUtil.getInstance().get(getContext(), OPEN_SHOT_STATUS_KEY, "0");
    }

    @Override
    void changeShotStatus(boolean isOpen) {
        if (configChangeListener != null) {
            configChangeListener.onOpenShotChanged(isOpen);
        }
    }

    @Nullable
    @Override
    String getZljGoContent() {
        return (String) SharedPreferencesUtil.getInstance().get(getContext(), ZLJ_GO_CONTENT_KEY, "");
    }

    @Override
    void setZljGoContent(String zlj) {
        SharedPreferencesUtil.getInstance().put(getContext(), ZLJ_GO_CONTENT_KEY, zlj);
    }

    @Override
    void setUserAgent(String userAgent) {
        SharedPreferencesUtil.getInstance().put(getContext(), TEST_USER_AGENT, userAgent);
    }

    @Override
    void setWebUserAgent(String userAgent) {
        SharedPreferencesUtil.getInstance().put(getContext(), WEB_USER_AGENT, userAgent);
    }

    @Override
    void setGroupId(String groupId) {
        SharedPreferencesUtil.getInstance().put(getContext(), TEST_GROUP_ID, groupId);
    }

    @Override
    void setHostIp(String isDns) {
        SharedPreferencesUtil.getInstance().put(getContext(), TEST_HOST_IP, isDns);
    }

    public String getHostId() {
        return (String) SharedPreferencesUtil.getInstance().get(getContext(), TEST_HOST_IP, "");
    }

    @NonNull
    @Override
    public String getGroupId() {
        return (String) SharedPreferencesUtil.getInstance().get(getContext(), TEST_GROUP_ID, "");
    }

    public String getUserAgent() {
        return (String) SharedPreferencesUtil.getInstance().get(getContext(), TEST_USER_AGENT, "");
    }

    @Override
    public void setWebContentsDebuggingEnabled(boolean enable) {
        SharedPreferencesUtil.getInstance().put(getContext(), WEBVIEW_DEBUGGING_ENABLED, enable);
        // Passes false to notifyConfigChange, while setConfig passes true.
        notifyConfigChange(false);
    }

    public boolean isWebViewDebuggingEnabled() {
        // Defaults to false when the key has never been written.
        return (boolean) SharedPreferencesUtil.getInstance().get(getContext(), WEBVIEW_DEBUGGING_ENABLED, false);
    }

    public String getWebUserAgent() {
        return (String) SharedPreferencesUtil.getInstance().get(getContext(), WEB_USER_AGENT, "");
    }

    /**
     * 切换调试模式：已打开则关闭，否则打开
     */
    @Override
    public void openDebug() {
        // Toggles the mode: if it is already on, this call turns it off.
        if (isOpenDebug()) {
            Toast.makeText(getContext(), "已关闭调试模式", Toast.LENGTH_SHORT).show();
            closeDebug();
        } else {
            Toast.makeText(getContext(), "已打开调试模式", Toast.LENGTH_SHORT).show();
            // The flag is persisted before balls are added, so activities created from now on get
            // a ball in onActivityCreated.
            SharedPreferencesUtil.getInstance().put(getContext(), IS_OPEN_DEBUG, true);
            // Adds a ball to every tracked activity, including ones created while debug mode was
            // off.
            if (!globalConfigManager.mDebugActivities.isEmpty()) {
                for (Activity activity : globalConfigManager.mDebugActivities) {
                    ViewGroup viewGroup = DebugBallModel.addDebugBall(activity,
                            mWindowWidth, mWindowHeight, getInstance().getVersion().getValue(), getInstance().deviceInfoFactory.getGroupId());
                    globalConfigManager.mDebugViews.add(new WeakReference<>(viewGroup));
                }
                // Vibrates for 500 ms, and only when at least one tracked activity exists to
                // receive a ball.
                Vibrator vib = (Vibrator) getContext().getSystemService(mContext.VIBRATOR_SERVICE);
                vib.vibrate(500);

            }
        }
    }

    /**
     * 是否已打开调试模式
     */
    @Override
    public boolean isOpenDebug() {
        // Read from preferences on each call, so the mode survives restarts and defaults to off.
        return (boolean) SharedPreferencesUtil.getInstance().get(getContext(), IS_OPEN_DEBUG, false);
    }

    @Override
    void closeDebug() {
        // The persisted flag goes off first, so activities created after this call get no ball.
        SharedPreferencesUtil.getInstance().put(getContext(), IS_OPEN_DEBUG, false);
        Iterator<WeakReference<View>> iterator = mDebugViews.iterator();
        while (iterator.hasNext()) {
            WeakReference<View> viewWeakReference = iterator.next();
            // A cleared reference means its view is already gone, so only live views are removed
            // from the screen.
            if (viewWeakReference != null && viewWeakReference.get() != null) {
                DebugBallModel.removeDebugBall(viewWeakReference.get());
            }
            // Removing through the iterator avoids ConcurrentModificationException. Every entry is
            // dropped, live or cleared, so the list ends empty.
            iterator.remove();
        }
        mConfig.setDebugMode(false);
        // The isCreated checks mean getInstance runs only when a window instance already exists to
        // dismiss.
        if (NetLogDetailWindowManager.isCreated()) {
            NetLogDetailWindowManager.getInstance().dismissWindow();
        }
        if (NetLogFloatingWindow.isCreated()) {
            NetLogFloatingWindow.getInstance().dismiss();
        }
    }

    /**
     * Kept in memory only and never written to preferences.
     */
    public JumpConfigData getJumpConfigData() {
        return jumpConfigData;
    }

    public void setJumpConfigData(JumpConfigData jumpConfigData) {
        this.jumpConfigData = jumpConfigData;
    }


    /**
     * 跳转H5 浏览器
     *
     * @param url web地址
     */
    public void gotoBaseBrowserActivity(String url) {
        // Does nothing when no listener is registered, as do the other listener forwards here.
        if (configChangeListener != null) {
            configChangeListener.openUrl(url);
        }
    }

    /**
     * 通过路由跳转
     *
     * @param routerUrl 路由地址
     */
    @Override
    public void jumpByRouter(String routerUrl) {
        if (configChangeListener != null) {
            configChangeListener.onUrlIntercept(routerUrl);
        }
    }

    public String getBulgyId() {
        // Delegates to IThirdConfig's default, passing this manager.
        return IThirdConfig.defaultBulgyId(this);
    }

    /**
     * Replaces the active config in memory and stores its Version value. A non-debuggable build's
     * next constructor run then restores the same environment, while a debuggable build ignores
     * the stored value.
     */
    public void setConfig(BaseConfig baseConfig) {
        mConfig = baseConfig;
        Log.d(TAG, "set mOrdinal=> " + mConfig.getVersion().getValue());
        SharedPreferencesUtil.getInstance().put(getContext(), ENVIRONMENT_KEY, mConfig.getVersion().getValue());
        notifyConfigChange(true);
    }

    @Override
    void imNotify() {
        if (configChangeListener != null) {
            configChangeListener.onImNotify();
        }
    }

    @Override
    public void saveNetLogCapture(String netLog, String output) {
        // Writes through NetLogCacheHelper, which init sets up with the net-log path.
        NetLogCacheHelper.getInstance().writeLog(netLog, output);
    }

    public String getSensorUpLoadUrl() {
        // Delegates to IThirdConfig's default, passing this manager.
        return IThirdConfig.defaultSensorUpLoadUrl(this);
    }

    public IThirdConfig.IDataTracker getDataTracker() {
        return IThirdConfig.defaultDataTracker(this);
    }
}

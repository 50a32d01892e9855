/*
 * Connects the app to the debug library's GlobalConfigManager. init creates the manager from the
 * application context and stores it in GlobalConfig.globalConfigManager. It then gives the manager
 * a token source and a device-info source, registers a listener for debug-panel events, and copies
 * the panel's settings into app-wide state through applyDebugConfig. A reset request that does not
 * clear data runs applyDebugConfig again. Shot toggles go through changeShotStatus, which checks
 * storage permission before the login dialog. updateShotStatus writes the outcome back to the
 * manager and broadcasts it as JSON through DebugNotifyListenerManager.
 */
package com.ralbenor.platformsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.sylatec.api.OnBaseConfigChangeListener;
import com.sylatec.api.UserInfoFactory;
import com.sylatec.debuglibrary.broad.DebugNotifyListenerManager;
import com.sylatec.debuglibrary.config.GlobalConfigManager;
import com.ralbenor.platformsdk.common.AppCommonConfig;
import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.common.ZLJPermissionConfig;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.im_module.ZljImNotifyTestActivity;
import com.ralbenor.platformsdk.logic.core.framework.app.AppStatusManager;
import com.ralbenor.platformsdk.logic.core.http.RetrofitMgr;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.welbelix.shot.dialog.ShotUserLoginDialog;
import com.welbelix.shot.global.ShotUserLoginCallBack;
import com.welbelix.shot.global.ShotLoginCallBackUtils;
import com.welbelix.shot.util.ShotPollingInfoHelp;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.module.privacy.permission.PermissionBasic;
import com.ralsavex.module.privacy.permission.RequestParams;

import org.json.JSONObject;

public class DebugUtil {
    /**
     * DebugUtilConfigChangeListener also logs under this tag, so both classes' messages can be
     * filtered together.
     */
    static String TAG = "DebugUtil";

    /**
     * Exceptions thrown during setup are caught and logged inside initDebugManager, so they are
     * not passed to the caller.
     */
    public static void init(Context context) {
        initDebugManager(context);
    }

    /**
     * Package-private so DebugUtilConfigChangeListener can reuse it. A null manager applies
     * nothing. Each call overwrites the values set by the previous call, so running it again after
     * a panel change fully refreshes the globals.
     */
    static void applyDebugConfig(GlobalConfigManager manager) {
        if (manager == null) {
            return;
        }
        // 1，判断是否可以修改域名
        Logger2.debug(TAG, "是否可以修改 host " + manager.canChangeHost());
        Logger2.debug(TAG, "1111 changeHost => " + manager.canChangeHost());

        // 2, 更新第三方配置
        Logger2.debug(TAG, "是否可以修改 配置 " + manager.canChangeThirdConfig());
        // Third-party ids and report URLs are replaced only when the panel allows it. Otherwise
        // GlobalConfig keeps whatever values it already held.
        if (manager.canChangeThirdConfig()) {
            GlobalConfig.DataTrackerConfig.appId = manager.getDataTracker().getAppId();
            GlobalConfig.DataTrackerConfig.reportUrl = manager.getDataTracker().getReportUrl();
            GlobalConfig.Bugly.appId = manager.getBulgyId();
            GlobalConfig.Sensor.sensorsReportUrl = manager.getSensorUpLoadUrl();
        }

        // 3, log 控制
        boolean loggable = manager.isLoggable();
        Logger2.debug(TAG, "是否可以log " + loggable);

        // 4, http 代理使用设置
        boolean canHttpProxy = manager.canHttpProxy();
        Logger2.debug(TAG, "是否可以设置代理啊" + canHttpProxy);
        // The proxy flag is set on every call, so a later call with proxy off turns the proxy off
        // again.
        RetrofitMgr.setUseProxy(canHttpProxy);

        boolean openDns = manager.isOpenDns();
        DebugHostManage.getInstance().setDebugEnabled(openDns);
        Logger2.debug(TAG, "openDns: " + openDns);
        // The backend.host setting (given by the tests and the start command) stands in for the
        // host stored by the debug panel.
        String hostId = System.getProperty("backend.host", manager.getHostId());
        Logger2.debug(TAG, "hostId: " + hostId);
        // A null or empty host id turns mock mode off but is still passed to setDefaultHost. For
        // example, "" gives setMockEnabled(false) and setDefaultHost("").
        boolean isNotEmpty = !TextUtils.isEmpty(hostId);
        DebugHostManage.getInstance().setMockEnabled(isNotEmpty);
        DebugHostManage.getInstance().setDefaultHost(hostId);

        String userAgent = manager.getUserAgent();
        Logger2.debug(TAG, "userAgent: " + userAgent);
        DebugHostManage.getInstance().setCustomHost(userAgent);
        String webUserAgent = manager.getWebUserAgent();
        Logger2.debug(TAG, "webUserAgent: " + webUserAgent);
        DebugHostManage.getInstance().setCustomApiHost(webUserAgent);


        boolean isDebugEnabled = manager.isWebViewDebuggingEnabled();
        Logger2.debug(TAG, "webViewDebuggingEnabled: " + isDebugEnabled);
        DebugHostManage.getInstance().setPreviewEnabled(isDebugEnabled);

        // A null version from the manager leaves the previous GlobalConfig.version in place rather
        // than clearing it.
        if (manager.getVersion() != null) GlobalConfig.version = manager.getVersion();

        Logger2.debug(TAG, "配置初始化成功");
    }

    /**
     * The dialog appears only when no polling info is stored. If the user is already logged in,
     * only the manager's status is set to "1", and no JSON broadcast is sent on that path.
     */
    private static void showShotLoginDialog(GlobalConfigManager manager) {
        Activity activity = ActivityUtils.getTopActivity();
        //检查是否已登录
        boolean checkLogin = ShotPollingInfoHelp.getInstance().hasPollingInfo();
        if (!checkLogin) {
            ShotUserLoginDialog.showIn(activity).setCallBack(new ShotUserLoginCallBack() {
                @Override
                public void dismiss() {
                    // Closing the dialog records status "0" with empty name and id, and broadcasts
                    // that state.
                    updateShotStatus(manager, "0", "", "");
                }

                @Override
                public void onSuccess() {
                    String shotUserPollingId = ShotPollingInfoHelp.getInstance().getPollingId();
                    String shotUserName = ShotPollingInfoHelp.getInstance().getPollingUserName();
                    // After a successful login, the helper holds the polling id and user name,
                    // which are recorded together with status "1".
                    updateShotStatus(manager, "1", shotUserName, shotUserPollingId);
                }
                @Override
                public void onFail() {
                    // On failure this callback is handed to notifyLoginDismiss, and the status is
                    // not changed here.
                    ShotLoginCallBackUtils.notifyLoginDismiss(this);
                }
            });
        }
        else {
            manager.setShotStatus("1");
        }
    }

    /**
     * The order matters: GlobalConfigManager.init must run before getInstance. The instance is
     * stored in GlobalConfig even when it is null. The factories and listener are registered
     * before applyDebugConfig copies the settings.
     */
    private static void initDebugManager(Context context) {
        try {
            Logger2.debug(TAG, "initWith ");
            GlobalConfigManager.init(context.getApplicationContext());
            GlobalConfigManager configManager = GlobalConfigManager.getInstance();
            GlobalConfig.globalConfigManager = configManager;
            if (configManager != null) {
                configManager.setUserInfoFactory(new UserInfoFactory() {
                    @Override
                    public String getToken() {
                        // The token is read on each call, so it follows the current login state
                        // rather than the state at init time.
                        return UserInfoHelper.getUserToken();
                    }
                });
                configManager.setDeviceInfoFactory(new DeviceInfoFactoryImpl());
                configManager.setConfigChangeListener(new OnBaseConfigChangeListener() {
                    /**
                     *  改变 dns 监听
                     * @param isOpenDns 是否打开
                     */

                    @Override
                    public void onDnsStatusChanged(boolean isOpenDns) {
                        Logger2.debug(TAG, " changeDnsStatus isOpenDns:" + isOpenDns);
                        // The DNS flag is stored before rebuildClients runs, so the rebuild
                        // happens after the new value is in place.
                        AppCommonConfig.setOpenDns(isOpenDns);
                        RetrofitMgr.getInstance().rebuildClients();
                    }

                    @Override
                    public void onUrlIntercept(String url) {
                        ActivityUrlInterceptUtils.interceptActivityUrl(url, ActivityUtils.getTopActivity());
                    }

                    @Override
                    public void openUrl(String url) {
                        Activity activity = ActivityUtils.getTopActivity();
                        // Opens the in-app browser route with the URL in the "extra_url" extra,
                        // launched from the current top activity.
                        ZLJRouter.getInstance().build("/common/web/browser")
                                .withString("extra_url", url).navigateFrom(activity);
                    }

                    @Override
                    public void onImNotify() {
                        Logger2.debug(TAG, "imNotify");
                        Activity activity = ActivityUtils.getTopActivity();
                        activity.startActivity(new Intent(activity, ZljImNotifyTestActivity.class));
                    }

                    @Override
                    public void onOpenShotChanged(boolean openShot) {
                        // configManager is captured from the enclosing method. It is the same
                        // instance that was stored in GlobalConfig.
                        changeShotStatus(configManager, openShot);
                    }

                    @Override
                    public void onResetRequested(boolean isClear) {
                        resetAndRestart(configManager, isClear);
                    }
                });
                applyDebugConfig(configManager);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.debug(TAG, "e=> " + e.toString());
        }
    }

    /**
     * The manager fields are set first, then a JSON such as
     * {"shotStatus":"1","shotUserName":"name","shotUserId":"id"} is broadcast. putOpt skips null
     * values, so a null name or id is left out of the JSON. If building the JSON fails, the
     * manager fields stay updated and only the broadcast is lost.
     */
    private static void updateShotStatus(GlobalConfigManager manager, String status, String userName, String userId) {
        manager.setShotStatus(status);
        manager.setShotUserId(userId);
        manager.setShotUserName(userName);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.putOpt("shotStatus", status);
            jsonObject.putOpt("shotUserName", userName);
            jsonObject.putOpt("shotUserId", userId);
            DebugNotifyListenerManager.getInstance().notifyListeners(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With isClear true, it clears preferences, MMKV, the "app_request_cache" store and all
     * activities, then ends the process. With isClear false, it only reapplies the panel settings
     * without restarting.
     */
    private static void resetAndRestart(GlobalConfigManager manager, boolean isClear) {
        if (isClear) {
            PreferenceUtil.clear();
            MMKVUtil.clearAll();
            SPUtils.getInstance("app_request_cache").clear(false);
            AppStatusManager.getInstance().finishAllActivities();
            // The kill is posted 500 ms later on the calling thread's Looper instead of running at
            // once, so the clearing and finish calls above complete first. new Handler() needs the
            // caller to be on a thread with a Looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }, 500);
        } else {
            applyDebugConfig(manager);
        }
    }

    /**
     * There are four cases. Opening while already logged in does nothing. Opening with storage
     * permission shows the login dialog. Opening without permission requests it, and a denial
     * records status "0". Closing broadcasts status "0" and then drops the stored polling info.
     */
    private static void changeShotStatus(GlobalConfigManager manager, boolean isOpen) {
        boolean checkLogin = ShotPollingInfoHelp.getInstance().hasPollingInfo();
        Logger2.debug(TAG, "changeShotStatus: " + isOpen);
        Logger2.debug(TAG, "checkLogin: " + checkLogin);
        if (checkLogin && isOpen) {
            return;
        }

        if (isOpen) {
            Activity activity = ActivityUtils.getTopActivity();
            if (ZZPrivacy.permission().checkPermission(activity,
                    "album",
                    "android.permission.WRITE_EXTERNAL_STORAGE")) {
                showShotLoginDialog(manager);
                return;
            }
            RequestParams requestParams =
                    RequestParams.create()
                            .setUsageScene(ZLJPermissionConfig.Scenes.albumScene)
                            .addPermission(
                                    new PermissionBasic("android.permission.WRITE_EXTERNAL_STORAGE",
                                            "我们需要使用相册权限，以便您在选取或拍摄照片、视频时能正常使用相册功能" //权限描述文案，为对应第三方权限做友好提示
                                    ));

            // The cast requires the top activity to be a FragmentActivity, or a ClassCastException
            // is thrown. The result arrives later through the callback, not as a return value.
            ZZPrivacy.permission().requestPermission((FragmentActivity) activity, requestParams, haveAllAlbumPermission -> {

                if (haveAllAlbumPermission) {

                    showShotLoginDialog(manager);
                } else {
                    updateShotStatus(manager, "0", "", "");
                }
            });
        }
        else {
            updateShotStatus(manager, "0", "", "");
            ShotPollingInfoHelp.getInstance().clearPollingInfo();
        }
    }
}

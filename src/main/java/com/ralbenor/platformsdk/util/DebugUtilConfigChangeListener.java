/*
 * Implements the debug library's config-change callbacks as a standalone class. DNS changes and
 * URL interception behave as in DebugUtil's inline listener. Reset either clears storage and ends
 * the process or reapplies the panel config. Shot changes and IM notifications are only logged,
 * and openUrl does nothing.
 */
package com.ralbenor.platformsdk.util;

import android.os.Handler;

import com.sylatec.api.OnBaseConfigChangeListener;
import com.sylatec.debuglibrary.config.GlobalConfigManager;
import com.ralbenor.platformsdk.common.AppCommonConfig;
import com.ralbenor.platformsdk.logic.core.framework.app.AppStatusManager;
import com.ralbenor.platformsdk.logic.core.http.RetrofitMgr;

public class DebugUtilConfigChangeListener implements OnBaseConfigChangeListener {
    /**
     * No setter exists, so code in the same package must assign this field. While it is null, a
     * non-clearing reset has no effect because applyDebugConfig returns early on null.
     */
    GlobalConfigManager configManager;

    /**
     *  改变 dns 监听
     *
     * @param isOpenDns 是否打开
     */

    @Override
    public void onDnsStatusChanged(boolean isOpenDns) {
        Logger2.debug(DebugUtil.TAG, " changeDnsStatus isOpenDns:" + isOpenDns);
        AppCommonConfig.setOpenDns(isOpenDns);
        RetrofitMgr.getInstance().rebuildClients();
    }

    @Override
    public void onUrlIntercept(String url) {
        ActivityUrlInterceptUtils.interceptActivityUrl(url, ActivityUtils.getTopActivity());
    }

    @Override
    public void onOpenShotChanged(boolean openShot) {
        Logger2.debug(DebugUtil.TAG, "openShot: " + openShot);
    }

    @Override
    public void onResetRequested(boolean isClear) {
        if (isClear) {
            PreferenceUtil.clear();
            MMKVUtil.clearAll();
            SPUtils.getInstance("app_request_cache").clear(false);
            AppStatusManager.getInstance().finishAllActivities();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }, 500);
            // This return keeps the clearing path from also reapplying the config to a process
            // that is about to be killed.
            return;
        }
        DebugUtil.applyDebugConfig(configManager);
    }

    @Override
    public void openUrl(String url) {
    }

    @Override
    public void onImNotify() {
        Logger2.debug(DebugUtil.TAG, "imNotify");
    }
}

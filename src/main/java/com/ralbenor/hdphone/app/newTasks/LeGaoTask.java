/*
 * Initialises LegoManager tracking on a background thread with a config object whose methods
 * return the channel, the enable switch, debug URLs, location, device and user ids, debug flags,
 * app version, app id and app name. Its shouldRun reports isInitAllowed(). run has no try/catch,
 * so an exception from init propagates to whatever invoked the task.
 */
package com.ralbenor.hdphone.app.newTasks;

import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.library.zljLaunch.BaseTask;
import com.ralbenor.platformsdk.library.zljLaunch.InitThread;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.util.AppChannelTools;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.DeviceUuidFactory;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralsavex.zljlego.track.IZzLegoInitConfig;
import com.ralsavex.zljlego.track.LegoManager;

/**
 * Desc  : 初始化乐高（埋点分析工具）
 */
public class LeGaoTask extends BaseTask {

    @Override
    public boolean shouldRun() {
        return isInitAllowed();
    }

    @Override
    public InitThread getInitThread() {
        return InitThread.SUB_THREAD;
    }

    @Override
    public void run() {
        // 埋点初始化
        LegoManager.getInstance().init(context, new IZzLegoInitConfig() {
            @Override
            public String getChannel() {
                return AppChannelTools.getChannel();
            }

            @Override
            public boolean isEnabled() {
                return LeGaoTask.this.isInitAllowed();
            }

            @Override
            public String getDebugUrl() {
                // In release builds both debug URL methods return null; in debug builds they
                // return the same tracking address.
                return BaseApplication.isDebug() ? "http://track.example/v1/coke" : null;
            }

            @Override
            public double getLatitude() {
                return StringUtils.toDouble(ConfigInfoHelper.INSTANCE.getLat(), 0d);
            }

            @Override
            public String getDeviceId() {
                return DeviceUuidFactory.getInstance().getDeviceUuid();
            }

            @Override
            public String getUid() {
                return UserInfoHelper.getUserId();
            }

            @Override
            public boolean isDebug() {
                return BaseApplication.isDebug();
            }

            @Override
            public String getAppVersion() {
                // Looks up the version through the outer task's context.
                return AppConfigUtils.getVersionName(LeGaoTask.this.context);
            }

            @Override
            public double getLongitude() {
                return StringUtils.toDouble(ConfigInfoHelper.INSTANCE.getLng(), 0d);
            }

            @Override
            public String getAppId() {
                return "YOUR_LEGO_APP_ID";
            }

            @Override
            public boolean isShowLog() {
                return BaseApplication.isDebug();
            }

            @Override
            public String getDebugTrackUrl() {
                return BaseApplication.isDebug() ? "http://track.example/v1/coke" : null;
            }

            @Override
            public String getAppName() {
                // The app name differs by build: a name ending in "_test" in debug builds and the
                // plain name otherwise.
                return BaseApplication.isDebug() ? "sampleapp_test" : "sampleapp";
            }
        });
    }
}

/*
 * Initialises SensorDataTracker with a capture object whose methods supply the debug mode, the
 * report and configure URLs, device identifiers, the group id and the tracking switch. It then
 * sets global properties on the tracker. Its shouldRun reports isInitAllowed(). Any exception is
 * printed and swallowed, so a failure leaves tracking partly set up without stopping startup.
 */
package com.ralbenor.hdphone.app.newTasks;

import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.platformsdk.common.AppCommonConfig;
import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.library.zljLaunch.BaseTask;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.DeviceUuidFactory;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZljDataTrackerCapture;

/**
 * Desc  : 初始化数据埋点
 */
public class DataTrackerTask extends BaseTask {

    @Override
    public boolean shouldRun() {
        return isInitAllowed();
    }

    @Override
    public void run() {
        try {
            // 埋点初始化
            SensorDataTracker.getInstance().init(context, new ZljDataTrackerCapture() {
                @Override
                public boolean isDebug() {
                    return BaseApplication.isDebug();
                }

                @Override
                public String getServerUrl() {
                    return GlobalConfig.Sensor.sensorsReportUrl;
                }

                @Override
                public String getConfigureUrl() {
                    return GlobalConfig.Sensor.CONFIGURE_URL;
                }

                @Override
                public String getLocalDeviceId() {
                    return DeviceUuidFactory.getInstance().getLocalDeviceId();
                }

                @Override
                public boolean isTrackEnabled() {
                    return DataTrackerTask.this.isInitAllowed();
                }

                @Override
                public String getDeviceId() {
                    return DeviceUuidFactory.getInstance().getDeviceUuid();
                }

                @Override
                public String getGroupId() {
                    return ConfigInfoHelper.INSTANCE.getGroupId();
                }
            });
            //数据全局属性采集
            SensorDataTracker.getInstance().setGlobalProperties(new ParamsMap().putOpt("zlj_support64bit", AppConfigUtils.is64BitSupported() ? "1" : "0")
                    .putOpt("zlj_is64bit", AppCommonConfig.is64Bit() ? "1" : "0")
                    .putOpt("zz_user_id", UserInfoSaveHelper.getUserInfo(context).getData().getZzUid()));
            Logger2.info(tag, "InitDataTrackerTask");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

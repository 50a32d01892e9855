/*
 * Initialises JPush on a background thread unless ConfigInfoHelper.isOnlyZzPush() is true. It
 * first sets Huawei push auto-init from isInitAllowed(), then turns off JPush location and
 * heartbeat options and initialises JPush. After a wait it adds device tags and uploads the
 * registration id. Any exception is printed and swallowed.
 */
package com.ralbenor.hdphone.app.newTasks;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.DeviceUtils;
import com.sylatec.constants.Version;
import com.huawei.hms.push.HmsMessaging;
import com.ralbenor.hdphone.jpush.JPushConstant;
import com.ralbenor.hdphone.mvp.model.main.MainJpushManger;
import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.library.zljLaunch.BaseTask;
import com.ralbenor.platformsdk.library.zljLaunch.InitThread;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.Logger2;

import java.util.HashSet;
import java.util.Set;

/**
 * Desc  : Jpush推送的初始化
 */
public class JpushTask extends BaseTask {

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
        try {
            // jPush根据配置，判断是否只使用自研推送
            if (ConfigInfoHelper.INSTANCE.isOnlyZzPush()) {
                Logger2.debug(tag, "is only zzPush");
                return;
            }
            Logger2.debug(tag, "初始化");
            setHuaweiAutoInit();
            // 初始化JPush
            JPushInterface.setDebugMode(BaseApplication.isDebug());
            JPushInterface.setLbsEnable(context, false);
            JPushInterface.setHbPeriodEnable(context, false);
            JPushInterface.init(context);
            // Waits 5 seconds on this worker thread before tagging; setJpushTags adds tags only if
            // a registration id exists after the wait.
            Thread.sleep(5000);
            Logger2.debug(tag, "setTAG");
            setJpushTags();
            Logger2.info(tag, "InitJpushTask");
            // 上传推送RegistrationId
            MainJpushManger.instance.uploadRegistrationId(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置华为推送是否自动初始化
     */
    private void setHuaweiAutoInit() {
        boolean autoInitEnabled = isInitAllowed();
        // Matches auto-init to isInitAllowed(), so Huawei push is not left to start by itself when
        // init is not allowed.
        HmsMessaging.getInstance(context).setAutoInitEnabled(autoInitEnabled);
    }

    private void setJpushTags() {
        // A null or empty registration id skips tagging entirely.
        if (TextUtils.isEmpty(JPushInterface.getRegistrationID(BaseApplication.getInstance()))) {
            return;
        }
        String registrationId = JPushInterface.getRegistrationID(BaseApplication.getInstance());
        Logger2.debug(tag, "JIGUANG registrationID-->" + registrationId);
        Set<String> sets = new HashSet<>();
        // The tag set gets a data tag for builds other than XW_RELEASE, the DeviceUtils.a() value
        // when it is non-empty, a system tag from DeviceUtils.c(), the app version tag and plain
        // "android"; duplicates collapse in the HashSet.
        if (GlobalConfig.version != Version.XW_RELEASE) {
            sets.add("android@setData");
        }
        if (!TextUtils.isEmpty(DeviceUtils.a())) {
            sets.add(DeviceUtils.a());
        }
        sets.add("androidSystem" + "@" + DeviceUtils.c());
        sets.add("android@" + AppConfigUtils.getVersionName(BaseApplication.getInstance()));
        sets.add("android");
        // Each call passes the current JPushConstant.defaultValue as the sequence number and then
        // increments it.
        JPushInterface.addTags(BaseApplication.getInstance(), JPushConstant.defaultValue++, sets);
    }
}

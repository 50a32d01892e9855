/*
 * The contract each host supplies for the phone, channel, device id and debug flag. The top
 * activity and the lego config default to ShotConfigUtils, which returns null for both.
 */
package com.welbelix.shot.global;

import android.app.Activity;

/**
 * 配置接口
 */
public interface ShotConfig {
    /**
     * 服务电话
     */
    String getServicePhone();

    /**
     * 渠道来源
     */
    String getAppSource();

    /**
     * 设备id
     */
    String getDeviceId();

    /**
     * 顶部 activity
     */
    default Activity getTopActivity() {
        return ShotConfigUtils.getTopActivity(this);
    }

    /**
     * lego 初始化配置信息
     */
    default ShotLegoInitConfig getLegoInitConfig() {
        return ShotConfigUtils.getLegoConfig(this);
    }

    /**
     * 是否是 debug
     */
    boolean isDebug();
}

/*
 * Handles JPush wake callbacks: after the base class runs, it logs the wake type and sends a
 * "jpush_wake" event with wake_type and event_type "detail".
 */
package com.ralbenor.hdphone.jpush;

import cn.jpush.android.service.WakedResultReceiver;

import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljtrackmodule.SensorDataTracker;

public class JPushWakedResultReceiver extends WakedResultReceiver {

    @Override
    public void onWake(int wakeType) {
        super.onWake(wakeType);
        Logger2.debug("jiguang/示例应用", "拉起类型" + wakeType);
        SensorDataTracker.getInstance().newSensorData("jpush_wake")
                .withInt("wake_type", wakeType)
                .withString("event_type", "detail")
                .track();
    }
}

/*
 * Reports a click on online customer service to two trackers. First comes a sensor event with
 * fixed page and business values plus the caller's service type, then a ZPM click carrying the
 * same type.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;

public class NewOrderTrackHelper {
    /**
     * 打点上报在线客服点击
     */
    public static void reportOnlineServiceClick(String type) {
        SensorDataTracker.getInstance().newSensorData("click_online_customer_service")
                .withInt("page_id", 10038)
                .withString("business_type", "5")
                .withString("service_type", type)
                .track();
        // HashMap accepts null values, so a null type is stored as is.
        HashMap<String, String> extParams = new HashMap<>();
        extParams.put(ZljLegoParamsKey.INSTANCE.getServiceType(),type);
        extParams.put(ZljLegoParamsKey.INSTANCE.getSortName(),"客服");
        ZPMTracker.INSTANCE.trackZpmClick("R7693",String.valueOf(100),0,extParams);
    }
}

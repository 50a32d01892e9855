package com.ralbenor.hdphone.mvp.view.order.helper;

import com.ralbenor.hdphone.activity.SureCommodityOrderActivity;
import com.ralbenor.platformsdk.common.ZljLegoParamsValue;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralsavex.zpm.buz.ZPMTracker;

/**
 * 类的介绍：弹窗追踪处理
 */
public class ExchangeTrackHelper {


    /**
     * Popup show event for page 10171, area 10171.2, with no popup name.
     */
    public static void trackPopupShow() {
        SensorDataTracker.getInstance().newSensorData("popup_show")
                .setPageId("10171")
                .putString("operation_area", "10171.2")
                .traceShow();
    }

    /**
     * orderActivity is not read; the event goes both to the sensor tracker and to ZPM under id
     * C8447.
     */
    public static void trackPopupShowWithName(SureCommodityOrderActivity orderActivity, String popupName) {
        SensorDataTracker.getInstance().newSensorData("popup_show")
                .setPageId("10036")
                .putString("operation_area", "10036.6")
                .putString("operation_module_name", popupName)
                .traceShow();

        ZPMTracker.INSTANCE.trackPopupShowById("C8447",
                popupName,
                ZljLegoParamsValue.PopupValue.INSTANCE.getValue(),
                null,
                "106");

    }


    /**
     * Click event for page 10171; moduleName fills operation_module.
     */
    public static void trackPopupClick(String moduleName) {
        SensorDataTracker.getInstance().newSensorData("popup_click")
                .setPageId("10171")
                .putString("operation_area", "10171.2")
                .putString("operation_module", moduleName)
                .trace();
    }

    /**
     * Sends the click to both trackers. The ZPM call passes 0 as its fourth argument and the same
     * C8447 id and "106" as the show event.
     */
    public static void trackPopupClickWithName(String moduleName, String popupName) {
        SensorDataTracker.getInstance().newSensorData("popup_click")
                .setPageId("10036")
                .putString("operation_area", "10036.6")
                .putString("operation_module", moduleName)
                .putString("operation_module_name", popupName)
                .trace();

        ZPMTracker.INSTANCE.trackPopupClickById("C8447",
                popupName,
                ZljLegoParamsValue.PopupValue.INSTANCE.getValue(),
                0,
                moduleName,
                null,
                "106");

    }
}

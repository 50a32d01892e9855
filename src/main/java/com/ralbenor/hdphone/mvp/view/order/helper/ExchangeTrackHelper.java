/*
 * Reports popup exposures and clicks to analytics. The plain variants send one SensorDataTracker
 * event with fixed page and area values. The WithName variants send a differently tagged
 * SensorDataTracker event plus a matching ZPMTracker popup event, both keyed by the popup name.
 * Show events go through trackExposure and click events through track.
 */
package com.ralbenor.hdphone.mvp.view.order.helper;

import com.ralbenor.hdphone.activity.SureCommodityOrderActivity;
import com.ralbenor.platformsdk.common.ZljLegoParamsValue;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralsavex.zpm.buz.ZPMTracker;

/**
 * 类的介绍：弹窗追踪处理
 */
public class ExchangeTrackHelper {


    public static void trackPopupShow() {
        SensorDataTracker.getInstance().newSensorData("popup_show")
                .withPageIdValue("10171")
                .withString("operation_area", "10171.2")
                .trackExposure();
    }

    public static void trackPopupShowWithName(SureCommodityOrderActivity orderActivity, String popupName) {
        SensorDataTracker.getInstance().newSensorData("popup_show")
                .withPageIdValue("10036")
                .withString("operation_area", "10036.6")
                .withString("operation_module_name", popupName)
                .trackExposure();

        // The same popupName also goes to ZPMTracker, so one call records the show once in each
        // tracker.
        ZPMTracker.INSTANCE.trackPopupShowById("C8447",
                popupName,
                ZljLegoParamsValue.PopupValue.INSTANCE.getValue(),
                null,
                "106");

    }


    /**
     * moduleName is passed unchecked as operation_module.
     */
    public static void trackPopupClick(String moduleName) {
        SensorDataTracker.getInstance().newSensorData("popup_click")
                .withPageIdValue("10171")
                .withString("operation_area", "10171.2")
                .withString("operation_module", moduleName)
                .track();
    }

    public static void trackPopupClickWithName(String moduleName, String popupName) {
        SensorDataTracker.getInstance().newSensorData("popup_click")
                .withPageIdValue("10036")
                .withString("operation_area", "10036.6")
                .withString("operation_module", moduleName)
                .withString("operation_module_name", popupName)
                .track();

        // This is the click counterpart of the show event above. moduleName reaches ZPMTracker as
        // well, together with the fixed 0 and the same popup name.
        ZPMTracker.INSTANCE.trackPopupClickById("C8447",
                popupName,
                ZljLegoParamsValue.PopupValue.INSTANCE.getValue(),
                0,
                moduleName,
                null,
                "106");

    }
}

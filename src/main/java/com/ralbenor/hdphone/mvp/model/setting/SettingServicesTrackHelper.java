package com.ralbenor.hdphone.mvp.model.setting;

import com.ralbenor.zljtrackmodule.SensorDataTracker;

/**
 * Fixed page id and operation area, so every setting click is reported under the same page.
 */
public class SettingServicesTrackHelper {
    /**
     * Reports a click event for the given operation module.
     *
     * @param operationModule
     */
    public static void trackClick(String operationModule) {
        // The operation area string starts with the page id, so change the two together.
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withInt("page_id", 10125)
                .withString("operation_area", "10125.1")
                .withString("operation_module", operationModule)
                .track();
    }
}

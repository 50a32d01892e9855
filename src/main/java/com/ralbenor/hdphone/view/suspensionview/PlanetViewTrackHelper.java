/*
 * Sends the floating entry button's exposure and click events, both with the same operation area,
 * the button name as module and the app ID as module name.
 */
package com.ralbenor.hdphone.view.suspensionview;

import com.ralbenor.zljtrackmodule.SensorDataTracker;

public class PlanetViewTrackHelper {

    /**
     * 入口按钮曝光
     */
    public static void reportButtonShow(String buttonName, String appID) {
        SensorDataTracker.getInstance().newSensorData("button_show")
                .withString("operation_area", "10000.18")
                .withString("operation_module", buttonName)
                .withString("operation_module_name", appID)
                .trackExposure();
    }

    /**
     * 入口按钮点击
     */
    public static void reportClickApp(String buttonName, String appID) {
        // Uses the same fields as reportButtonShow, so the click event and the exposure event can
        // be paired.
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withString("operation_area", "10000.18")
                .withString("operation_module", buttonName)
                .withString("operation_module_name", appID)
                .trackClick();
    }
}

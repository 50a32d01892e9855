/*
 * Reports a click_app event to SensorDataTracker with a fixed page_id of 10004 and the module name
 * the caller passes.
 */
package com.ralbenor.hdphone.mvp.model.customer;

import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 客服中心埋点.
 */
public class CustomerServicesTrackHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The method is static, so the PatchProxy check passes a null receiver and true for the static
     * flag.
     */
    public static void trackClickApp(String operationModule) {
        if (PatchProxy.proxy(new Object[]{operationModule}, null, changeQuickRedirect, true, 6583, new Class[]{String.class}, Void.TYPE).isSupported) { return; }
        SensorDataTracker.getInstance()
                .newSensorData("click_app")
                .withInt("page_id", 10004)
                .withString("operation_module", operationModule)
                .track();
    }

}

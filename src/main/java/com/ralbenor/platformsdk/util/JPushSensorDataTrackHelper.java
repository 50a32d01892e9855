/*
 * Reports the one-key login flow to two trackers: each method sends a "click_app" event through
 * SensorDataTracker with fixed page, event type and module fields plus the caller's
 * operationModuleName, then sends the same module text and name through ZPMTracker.trackZpmClick.
 * trackOneKeyLoginRequest covers invoking the login and may attach request timing;
 * trackOneKeyLogin covers the login itself. The two differ only in the module text, the optional
 * timing fields and the third trackZpmClick argument, 0 versus 1.
 */
package com.ralbenor.platformsdk.util;

import android.text.TextUtils;

import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;

public class JPushSensorDataTrackHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void trackOneKeyLoginRequest(String operationModuleName, String requestTime, String maxTimeout) {
        if (PatchProxy.proxy(new Object[]{operationModuleName, requestTime, maxTimeout}, null, changeQuickRedirect, true, 34119, new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        final SensorDataTracker.SensorData data = SensorDataTracker.getInstance().newSensorData("click_app");
        // Timing fields are added only when non-empty, so null or empty values leave them out of
        // the event.
        if (!TextUtils.isEmpty(requestTime)) {
            data.withString("request_time", requestTime);
        }
        if (!TextUtils.isEmpty(maxTimeout)) {
            data.withString("max_timeout", maxTimeout);
        }
        // track is called last, after every field, including the optional timing ones, has been
        // added to the same data object.
        data.withInt("page_id", 10039)
                .withString("event_type", "click")
                .withString("operation_module", "调起一键登录")
                .withString("operation_module_name", operationModuleName)
                .track();
        HashMap<String, String>
                trackMap = new ParamsMap(4);
        ZljLegoParamsKey empty = ZljLegoParamsKey.INSTANCE;
        // Keys come from ZljLegoParamsKey, so the ZPM event carries the same module text and name
        // as the sensor event above.
        trackMap.put(empty.getSortName(), "调起一键登录");
        trackMap.put(empty.getModuleContent(), operationModuleName);
        ZPMTracker.INSTANCE.trackZpmClick("N1420", "100", 0, trackMap);
    }


    public static void trackOneKeyLogin(String operationModuleName) {
        if (PatchProxy.proxy(new Object[]{operationModuleName}, null, changeQuickRedirect, true, 34120, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        SensorDataTracker.getInstance()
                .newSensorData("click_app")
                .withInt("page_id", 10039)
                .withString("event_type", "click")
                .withString("operation_module", "一键登录")
                .withString("operation_module_name", operationModuleName)
                .track();

        HashMap<String, String>
                trackMap = new ParamsMap(4);
        ZljLegoParamsKey empty = ZljLegoParamsKey.INSTANCE;
        trackMap.put(empty.getSortName(), "一键登录");
        trackMap.put(empty.getModuleContent(), operationModuleName);
        // Same call as in trackOneKeyLoginRequest except for the third argument, which is 1 here.
        ZPMTracker.INSTANCE.trackZpmClick("N1420", "100", 1, trackMap);
    }
}

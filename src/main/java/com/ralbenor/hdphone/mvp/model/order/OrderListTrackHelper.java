/*
 * Sends order-list exposure events to two trackers, SensorDataTracker and then ZPMTracker, at most
 * once per arming. Each of the two static flags starts false. A setter arms a flag, and the
 * matching track method sends both events and then clears it, so repeated calls between armings
 * send nothing. Because the flags are static, arming them from one screen affects every caller in
 * the process.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.zpm.buz.AreaExposureCommonParams;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;
import java.util.Map;

public class OrderListTrackHelper {
    /**
     * One-shot gate for trackModuleShow. For example, after setModuleShowEnabled(true),
     * trackModuleShow("A") sends its events, and a following trackModuleShow("B") sends nothing
     * until the flag is set again.
     */
    private static boolean trackModuleShowEnabled = false;
    private static boolean trackPopupShowEnabled = false;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void trackModuleShow(String secondaryTab) {
        // PatchProxy is consulted first. When its result reports isSupported, the method returns
        // at once, skipping both trackers and leaving the flag unchanged.
        if (PatchProxy.proxy(new Object[]{secondaryTab}, null,
                changeQuickRedirect, true, 7100,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (trackModuleShowEnabled) {
            SensorDataTracker.getInstance().newSensorData("button_show")
                    .withPageId(10030).withString("operation_module", secondaryTab)
                    .trackExposure();

            // The same tab value is put under the secondary-tab key, so both trackers receive
            // identical module text.
            Map<String, String> otherParams = new HashMap<>();
            otherParams.put(ZljLegoParamsKey.INSTANCE.getSecondaryTab(),
                    secondaryTab);
            ZPMTracker.INSTANCE.trackAreaExposure("G5181",
                            new AreaExposureCommonParams()
                                    .setSectionId("100")
                                    .setExtraCustomParams(otherParams)
                    );
            // Cleared only after both events are sent, so the gate can only be reopened through
            // setModuleShowEnabled.
            trackModuleShowEnabled = false;
        }
    }

    public static void trackPopupShow(String module_name) {
        if (PatchProxy.proxy(new Object[]{module_name}, null,
                changeQuickRedirect, true, 7101,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // This gate is separate from the module gate, so arming one never releases the other. The
        // events sent use the same ids and section as trackModuleShow.
        if (trackPopupShowEnabled) {
            SensorDataTracker.getInstance().newSensorData("button_show")
                    .withPageId(10030).withString("operation_module", module_name)
                    .trackExposure();
            Map<String, String> otherParams = new HashMap<>();
            otherParams.put(ZljLegoParamsKey.INSTANCE.getSecondaryTab(),
                    module_name);
            ZPMTracker.INSTANCE.trackAreaExposure("G5181",
                    new AreaExposureCommonParams()
                            .setSectionId("100")
                            .setExtraCustomParams(otherParams)
            );
            trackPopupShowEnabled = false;
        }
    }

    public static void setModuleShowEnabled(boolean enabled) {
        OrderListTrackHelper.trackModuleShowEnabled = enabled;
    }

    public static void setPopupShowEnabled(boolean enabled) {
        OrderListTrackHelper.trackPopupShowEnabled = enabled;
    }
}

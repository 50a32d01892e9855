/*
 * Reports a channel click to two trackers: first a SensorDataTracker click_app event for page
 * 10211, then a ZPMTracker click built from a key map.
 */
package com.ralbenor.module_content.mvp.model;

import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;
import java.util.Map;

public class ContentModelTrackHelper {


    /**
     * position reaches the sensor event as given, but ZPM receives StringUtils.parseInt(position)
     * minus one, so "3" becomes 2. name, tabName, channelName and h5_url fill the ZljLegoParamsKey
     * slots, while tabId and channelId go only to the sensor event.
     */
    public static void trackChannelClick(String position, String name, String h5_url, String tabId, String tabName, String channelId, String channelName) {
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withInt("page_id", 10211)
                .withString("operation_area", "10211.5")
                .withString("operation_index",position)
                .withString("operation_module", name)
                .withString("activity_url", h5_url)
                .withString("channel_id1", tabId)
                .withString("channel_id2", channelId)
                .withString("channel_name1", tabName)
                .withString("channel_name2",channelName)
                .track();

        Map<String, String> params = new HashMap<>();
        params.put(ZljLegoParamsKey.INSTANCE.getSortName(), name);
        params.put(ZljLegoParamsKey.INSTANCE.getFirstTab(), tabName);
        params.put(ZljLegoParamsKey.INSTANCE.getSecondaryTab(), channelName);
        params.put(ZljLegoParamsKey.INSTANCE.getJumpUrl(), h5_url);
        ZPMTracker.INSTANCE.trackZpmClick("P5112", "104",
                StringUtils.parseInt(position)-1,params);
    }


}

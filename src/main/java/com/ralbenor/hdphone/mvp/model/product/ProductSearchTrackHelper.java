/*
 * Sends two search-page events, an area exposure and a click, each to two trackers in turn.
 * SensorDataTracker gets page 10016 with area "10016.4", then ZPMTracker gets area "X6886" with
 * section "104", so both feeds tag the same spot. Nothing is kept between calls, and each call
 * builds its own parameter map.
 */
package com.ralbenor.hdphone.mvp.model.product;

import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralsavex.zpm.buz.AreaExposureCommonParams;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;

public class ProductSearchTrackHelper {

    public static void trackAreaExposure(String keyword,
                                          String logId) {
        //神策的曝光埋点
        SensorDataTracker.getInstance()
                .newSensorData("area_show")
                .withPageId(10016)
                .withString("operation_area","10016.4")
                .withString("search_word", keyword)
                .withString("log_id", logId)

                .trackExposure();

        //ZPM的曝光埋点
        HashMap<String, String> customParams = new HashMap<>();
        // Semicolons in the keyword become "&" only for the ZPM parameters, while the first event
        // gets the keyword unchanged. A null keyword throws NullPointerException here, after the
        // first tracker call has already run.
        String wordStr = keyword.replace(";","&");
        customParams.put( ZljLegoParamsKey.INSTANCE.getKeyWord(), wordStr);
        customParams.put( ZljLegoParamsKey.PRODUCT.INSTANCE.getSearchLogId(), logId);

        ZPMTracker.INSTANCE.trackAreaExposure("X6886",
                new AreaExposureCommonParams().setSectionId("104")
                        .setExtraCustomParams(customParams));
    }

    public static void trackAppClick(String operationModule) {

        //神策的点击埋点
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageId(10016)
                .withString("operation_module",operationModule)
                .withString("operation_area","10016.4")
                .trackClick();

        //ZPM的点击埋点
        HashMap<String, String> customParams = new HashMap<>();
        // operationModule goes only to the first tracker. This call always sends sort index 0, the
        // fixed label "换一换" and an empty map.
        ZPMTracker.INSTANCE.trackClickWithSortName("X6886",
                "104", 0, "换一换", customParams);
    }
}

/*
 * Static tracking calls for the search result page. Each method sends a SensorDataTracker event
 * tied to SearchContentResultActivity, and the click methods also send a ZPMTracker click under
 * page code O7133 with their own click id: 101 for search, 103 for author and 102 for topic. The
 * class holds no state, so the methods can be called in any order.
 */
package com.ralbenor.module_content.mvp.view.search;

import com.ralbenor.module_content.mvp.view.search.view.SearchContentResultActivity;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;
import java.util.Map;

public class SearchResultTrackHelper {

    /**
     * 页面进入、曝光埋点
     */
    public static void trackPageEnter() {

        SensorDataTracker.getInstance()
                .newSensorData("enter_page")
                .withPageInfoClass(SearchContentResultActivity.class)
                .withString("event_type", "pageview")
                .track();
    }

    /**
     * 搜索点击
     */
    public static void trackSearchClick() {

        SensorDataTracker.getInstance()
                .newSensorData("click_app")
                .withPageInfoClass(SearchContentResultActivity.class)
                .withString("operation_area", "10268.1")
                .withString("operation_module", "搜索")
                .track();
        // Reports the search tap at a fixed position 0 with sort name 搜索 and no parameter map.
        ZPMTracker.INSTANCE.trackClickWithSortName("O7133",
                "101",
                0,
                "搜索",
                null);
    }

    /**
     * 作者点击
     *
     * @param goodAuthorId 作者ID
     * @param goodAuthorAlias 作者名称
     */
    public static void trackAuthorClick(String goodAuthorId, String goodAuthorAlias, int index) {

        // Unlike the topic event, this sensor event carries no operation_index, so the index only
        // reaches the ZPM call below.
        SensorDataTracker.getInstance()
                .newSensorData("click_app")
                .withPageInfoClass(SearchContentResultActivity.class)
                .withString("operation_area", "10268.2")
                .withString("operation_module", "作者")
                .withString("author_id", goodAuthorId)
                .withString("author_name", goodAuthorAlias)
                .track();

        // Only the sort name goes into the ZPM params, so the author id and alias are recorded by
        // the sensor event alone.
        Map<String, String> paramsMap = new HashMap<>(4);
        paramsMap.put(ZljLegoParamsKey.INSTANCE.getSortName(), "作者");
        ZPMTracker.INSTANCE.trackZpmClick("O7133",
                "103",
                index,
                paramsMap);
    }

    /**
     * 话题点击
     *
     * @param topicId 话题ID
     * @param topicName 话题名称
     */
    public static void trackTopicClick(int index, String topicId, String topicName) {

        // operation_index is one-based here: a tap on index 0 is reported as "1", while the ZPM
        // call below receives the raw zero-based index 0.
        SensorDataTracker.getInstance()
                .newSensorData("click_app")
                .withPageInfoClass(SearchContentResultActivity.class)
                .withString("operation_area", "10268.2")
                .withString("operation_module", "话题")
                .withString("operation_index", String.valueOf(index + 1))
                .withString("topic_id", topicId)
                .withString("topic_name", topicName)
                .track();

        // The topic name is reused as the ZPM sort name, next to the operate type 查看话题 and the
        // topic id.
        Map<String, String> paramsMap = new HashMap<>(4);
        paramsMap.put(ZljLegoParamsKey.INSTANCE.getOperateType(), "查看话题");
        paramsMap.put(ZljLegoParamsKey.CONTENT.INSTANCE.getTopicId(), topicId);
        paramsMap.put(ZljLegoParamsKey.INSTANCE.getSortName(), topicName);
        ZPMTracker.INSTANCE.trackZpmClick("O7133",
                "102",
                index,
                paramsMap);
    }

}

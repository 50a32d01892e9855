/*
 * Static tracking calls for the search input page, whose ZPM page code is T5898. The calls cover
 * page entry, the cancel tap and a submitted search. Each method sends a SensorDataTracker event
 * bound to SearchContentActivity, and the cancel and search methods also send a ZPMTracker event.
 * SearchContentActivity calls trackSearch with the type 普通搜索词 when the user presses search.
 */
package com.ralbenor.module_content.mvp.view.search;

import android.text.TextUtils;

import com.ralbenor.module_content.mvp.view.search.view.SearchContentActivity;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;
import java.util.Map;

public class SearchTrackHelper {

    /**
     * 页面进入、曝光埋点
     */
    public static void trackPageEnter() {

        SensorDataTracker.getInstance()
                .newSensorData("enter_page")
                .withPageInfoClass(SearchContentActivity.class)
                .withString("event_type", "pageview")
                .track();
    }

    /**
     * 取消点击
     */
    public static void trackCancelClick() {

        SensorDataTracker.getInstance()
                .newSensorData("click_app")
                .withPageInfoClass(SearchContentActivity.class)
                .withString("operation_module", "取消")
                .track();

        Map<String, String> paramsMap = new HashMap<>(1);
        paramsMap.put(ZljLegoParamsKey.INSTANCE.getSortName(), "取消");
        ZPMTracker.INSTANCE.trackZpmClick("T5898",
                "100",
                0,
                paramsMap);
    }

    /**
     * 搜索埋点
     *
     * @param searchType 搜索关键字类型：历史搜索词，搜索推荐词，普通搜索词
     * @param searchWord 搜索关键字
     */
    public static void trackSearch(String searchType, String searchWord) {

        SensorDataTracker.getInstance()
                .newSensorData("search_article")
                .withPageInfoClass(SearchContentActivity.class)
                .withString("search_type", searchType)
                .withString("search_word", searchWord)
                .track();

        Map<String, String> paramsMap = new HashMap<>(4);
        paramsMap.put(ZljLegoParamsKey.INSTANCE.getKeyWord(), searchWord);
        paramsMap.put(ZljLegoParamsKey.INSTANCE.getKeywordType(), searchType);
        // Maps the keyword type label to a click id: 普通搜索词 gives 100, 历史搜索词 gives 101 and 搜索推荐词
        // gives 102. Any other label, including null, falls back to 100 and is counted as an
        // ordinary search.
        String clickId;
        if (TextUtils.equals(searchType, "普通搜索词")) {
            clickId = "100";
        } else if (TextUtils.equals(searchType, "历史搜索词")) {
            clickId = "101";
        } else if (TextUtils.equals(searchType, "搜索推荐词")) {
            clickId = "102";
        } else {
            clickId = "100";
        }
        // The search type param is "1" for every keyword type. Only the click id and the keyword
        // type param tell the types apart.
        paramsMap.put(ZljLegoParamsKey.INSTANCE.getSearchType(), "1");
        ZPMTracker.INSTANCE.trackSearchClick("T5898",
                clickId,
                0,
                paramsMap);

    }

}

/*
 * Records events for the repair model search page, page id 10220: a model search tagged with area
 * 10220.1 and business type 27, and a click to go to the model list tagged with area 10220.2.
 */
package com.lanmetra.module_repair.datatracker

import com.ralbenor.zljtrackmodule.SensorDataTracker

/**
 * 维修搜索机型埋点：page_id = 10220
 */
object RepairSearchTracker {

    /**
     *  1、搜索机型事件
     */
    fun trackSearchGoods(
        operationIndex: String?,
        searchType: String?,
        searchWord: String?
    ) {
        SensorDataTracker.getInstance()
            .newSensorData("search_goods")
            .withInt("page_id", 10220)
            .withString("operation_area", "10220.1")
            .withString("business_type", "27")
            .withString("search_word", searchWord)
            .withString("search_type", searchType)
            .withString("operation_index", operationIndex)
            .track()
    }

    /**
     * Builds exactly the same search_goods event as trackSearchGoods, with the same fixed and
     * passed-in fields.
     */
    fun trackSearchGoodsAlt(
        operationIndex: String?,
        searchType: String?,
        searchWord: String?
    ) {
        SensorDataTracker.getInstance()
            .newSensorData("search_goods")
            .withInt("page_id", 10220)
            .withString("operation_area", "10220.1")
            .withString("business_type", "27")
            .withString("search_word", searchWord)
            .withString("search_type", searchType)
            .withString("operation_index", operationIndex)
            .track()
    }

    /**
     *  2、前往机型列表事件
     */
    fun trackGoToModelList() {
        // Takes no arguments: the area and module text are constants, and the event is a plain
        // click_app.
        SensorDataTracker.getInstance()
            .newSensorData("click_app")
            .withInt("page_id", 10220)
            .withString("operation_area", "10220.2")
            .withString("operation_module", "前往机型列表")
            .track()
    }
}

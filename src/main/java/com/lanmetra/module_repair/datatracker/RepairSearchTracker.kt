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
        // operation_area "10220.1" marks the search box area of page 10220; business_type is fixed
        // at "27".
        SensorDataTracker.getInstance()
            .createEvent("search_goods")
            .putInt("page_id", 10220)
            .putString("operation_area", "10220.1")
            .putString("business_type", "27")
            .putString("search_word", searchWord)
            .putString("search_type", searchType)
            .putString("operation_index", operationIndex)
            .track()
    }

    /**
     * Sends exactly the same event and fields as trackSearchGoods, so the two calls are
     * interchangeable.
     */
    fun trackSearchGoodsAlt(
        operationIndex: String?,
        searchType: String?,
        searchWord: String?
    ) {
        SensorDataTracker.getInstance()
            .createEvent("search_goods")
            .putInt("page_id", 10220)
            .putString("operation_area", "10220.1")
            .putString("business_type", "27")
            .putString("search_word", searchWord)
            .putString("search_type", searchType)
            .putString("operation_index", operationIndex)
            .track()
    }

    /**
     *  2、前往机型列表事件
     */
    fun trackGoToModelList() {
        // Area "10220.2" separates this click from the search events in area "10220.1" on the same
        // page.
        SensorDataTracker.getInstance()
            .createEvent("click_app")
            .putInt("page_id", 10220)
            .putString("operation_area", "10220.2")
            .putString("operation_module", "前往机型列表")
            .track()
    }
}

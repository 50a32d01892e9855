/*
 * Sends valuation page tracking events to two trackers, the sensors tracker and ZLJDataTracker,
 * all stamped with the same pageId. Callers pass the page title, usually one of the three title
 * getters. trackPriceCompleted uses that title to decide whether the ZLJ event goes out, while
 * entry events always go to both trackers and clicks go only to sensors.
 */
package com.ralbenor.module_recycle.controller

import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker

/**
 * 估价页埋点
 */
object RecAssessmentTracker {

    /**
     * 当前页面
     */
    private var pageId = 10043
    /**
     * trackPriceCompleted compares its pageTitle argument with this value; only an exact match
     * also sends the ZLJ event.
     */
    private var pageTitle = "估价页"

    /**
     * 新估价页
     */
    private var newPageTitle = "新估价页"
    private var newPageTitleTwo = "新估价页2"

    fun getNewPageTitle(): String {
        return newPageTitle
    }

    fun getNewPageTitleTwo(): String {
        return newPageTitleTwo
    }

    fun getPageTitle(): String {
        return pageTitle
    }

    /**
     * 曝光 evaluate_price_completed
     *估价完成
     * @param pageTitle     估价页页面名称
     * @param modelId       机型id
     * @param modelName     机型名称
     */
    fun trackPriceCompleted(
        pageTitle: String?,
        modelId: String?,
        modelName: String?
    ) {
        // sensors
        SensorDataTracker.getInstance().newSensorData("evaluate_price_completed")
            .withInt("page_id", pageId)
            .withString("goods_model_id", modelId)
            .withString("goods_model_name", modelName)
            .withString("page_title", pageTitle)
            .track()
        // this.pageTitle is needed because the parameter shadows the field. A null or new-page
        // title fails the check, so those completions reach sensors only.
        if (pageTitle == this.pageTitle) {
            ZLJDataTracker.getInstance().dataProperty("evaluate_price_completed")
                .putInt("page_id", pageId)
                .putString("goods_model_id", modelId)
                .putString("goods_model_name", modelName)
                .putString("page_title", pageTitle)
                .send()
        }
    }


    /**
     * 点击 click_app
     * @param pageTitle 页面名称
     * @param module    点击的模块
     * @param modelId   机型id
     * @param modelName 机型名称
     */
    fun trackClick(
        pageTitle: String?,
        module: String?,
        modelId: String? = null,
        modelName: String? = null
    ) {
        // operation_area is a fixed literal and does not follow pageId, so both must be edited
        // together if the page id changes; modelId and modelName default to null when a click has
        // no model.
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withInt("page_id", pageId)
            .withString("page_title", pageTitle)
            .withString("operation_module", module)
            .withString("operation_area", "10043.1")
            .withString("goods_model_id", modelId)
            .withString("goods_model_name", modelName)
            .trackClick()
    }

    /**
     * 进入估价页
     */
    fun trackEnterPage(pageTitle: String?) {
        // Entry is sent to ZLJDataTracker as enter_evaluate_price_page and to sensors as
        // enter_page, whatever the title.
        ZLJDataTracker.getInstance().dataProperty("enter_evaluate_price_page")
            .putInt("page_id", pageId)
            .putString("page_title", pageTitle)
            .send()

        SensorDataTracker.getInstance().newSensorData("enter_page")
            .withInt("page_id", pageId)
            .withString("page_title", pageTitle)
            .track()
    }
}

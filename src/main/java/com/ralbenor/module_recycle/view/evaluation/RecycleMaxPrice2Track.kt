/*
 * Sends page-enter and click events for one evaluation page to SensorDataTracker under a fixed
 * page id. Because this is a singleton, the page title set through updatePageTitle is shared by
 * every later event until it is changed again. It starts as titleA, so callers showing the other
 * variant must switch to titleB before tracking.
 */
package com.ralbenor.module_recycle.view.evaluation

import com.ralbenor.zljtrackmodule.SensorDataTracker

/**
 * Description:最高回收价2神策埋点
 */
object RecycleMaxPrice2Track {
    private val pageId =10057
    val titleA = "新机型评估页3"
    val titleB = "新机型评估页4"
    //默认titleA
    private var pageTitle = titleA

    /**
     * Accepts any string, not only titleA or titleB, and the value persists across screens because
     * the object is a singleton.
     */
    fun updatePageTitle(pageTitle: String) {
        this.pageTitle = pageTitle
    }

    /**
     * 页面进入曝光
     */
    fun trackEnterPage(modelId:String?){
        // Page-enter events are sent with track(), while the click events below use trackClick().
        SensorDataTracker.getInstance().newSensorData("enter_page")
            .withInt("page_id",pageId)
            .withString("page_title",pageTitle)
            .withString("goods_model_id",modelId)
            .track()
    }
    /**
     * 点击型号名称时上报
     */
    fun trackModelNameOperationClick(module:String?,modelId:String?,modelName:String?){
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withInt("page_id",pageId)
            .withString("page_title",pageTitle)
            .withString("operation_module",module)
            .withString("goods_model_name",modelName)
            .withString("goods_model_id",modelId)
            .trackClick()
    }

    /**
     * 运营位点击上报
     */
    fun trackOperationClick(module:String?){
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withInt("page_id",pageId)
            .withString("page_title",pageTitle)
            .withString("operation_module",module)
            .trackClick()
    }
}

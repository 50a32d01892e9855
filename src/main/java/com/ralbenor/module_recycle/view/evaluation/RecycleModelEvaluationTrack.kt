/*
 * Sends page-enter, click and customer-service events to SensorDataTracker under a fixed page id.
 * Unlike RecycleMaxPrice2Track, it keeps no state: each call takes the page title from its caller,
 * normally pageName or secondaryTitle. Page entry is sent with track(), and the click events use
 * trackClick().
 */
package com.ralbenor.module_recycle.view.evaluation

import com.ralbenor.zljtrackmodule.SensorDataTracker

/**
 * Description:回收型号评估相关埋点
 */
object RecycleModelEvaluationTrack {
    private val pageId =10057
    //页面标题
    val pageName = "新机型评估页"
    val secondaryTitle = "新机型评估页2"
    /**
     * Null ids, names or titles are passed through to the tracker unchanged.
     */
    fun trackEnterPage(modelId:String?,modelName:String?,pageTitle:String?){
        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withInt("page_id",pageId)
                .withString("page_title",pageTitle)
                .withString("goods_model_id",modelId)
                .withString("goods_model_name",modelName)
                .track()
    }
    fun trackModelNameOperationClick(module:String?,modelId:String?,modelName:String?,pageTitle:String?){
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withInt("page_id",pageId)
            .withString("page_title",pageTitle)
            .withString("operation_module",module)
            .withString("goods_model_name",modelName)
            .withString("goods_model_id",modelId)
            .trackClick()
    }
    /**
     * Sends exactly the same event and fields as trackModelClick; only the call site tells the two
     * apart.
     */
    fun trackModelOperationClick(module:String?,modelId:String?,modelName:String?,pageTitle:String?){
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withInt("page_id",pageId)
            .withString("page_title",pageTitle)
            .withString("operation_module",module)
            .withString("goods_model_id",modelId)
            .withString("goods_model_name",modelName)
            .trackClick()
    }
    fun trackModelClick(module:String?,modelId:String?,modelName:String?,pageTitle:String?){
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withInt("page_id",pageId)
            .withString("page_title",pageTitle)
            .withString("operation_module",module)
            .withString("goods_model_id",modelId)
            .withString("goods_model_name",modelName)
            .trackClick()
    }
    /**
     * Uses its own event name and a fixed business_type of "5", with no model fields.
     */
    fun trackOnlineServiceClick(pageTitle: String?){
        SensorDataTracker.getInstance().newSensorData("click_online_customer_service")
            .withInt("page_id",pageId)
            .withString("page_title",pageTitle)
            .withString("business_type","5")
            .trackClick()
    }
}

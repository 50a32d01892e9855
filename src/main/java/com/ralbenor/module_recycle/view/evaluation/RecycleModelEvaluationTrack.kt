package com.ralbenor.module_recycle.view.evaluation

import com.ralbenor.zljtrackmodule.SensorDataTracker

/**
 * Description:回收型号评估相关埋点
 */
object RecycleModelEvaluationTrack {
    /**
     * Same page id as RecycleMaxPrice2Track; callers pass the title on each call, for example
     * pageName or secondaryTitle.
     */
    private val pageId =10057
    //页面标题
    val pageName = "新机型评估页"
    val secondaryTitle = "新机型评估页2"
    fun trackEnterPage(modelId:String?,modelName:String?,pageTitle:String?){
        SensorDataTracker.getInstance().setEventName("enter_page")
                .putInt("page_id",pageId)
                .putString("page_title",pageTitle)
                .putString("goods_model_id",modelId)
                .putString("goods_model_name",modelName)
                .trackPageEvent()
    }
    fun trackModelNameOperationClick(module:String?,modelId:String?,modelName:String?,pageTitle:String?){
        SensorDataTracker.getInstance().setEventName("click_app")
            .putInt("page_id",pageId)
            .putString("page_title",pageTitle)
            .putString("operation_module",module)
            .putString("goods_model_name",modelName)
            .putString("goods_model_id",modelId)
            .trackClickEvent()
    }
    /**
     * Sends the same fields as trackModelClick and trackModelNameOperationClick, in a different
     * order; only the operation_module value the caller gives tells these events apart.
     */
    fun trackModelOperationClick(module:String?,modelId:String?,modelName:String?,pageTitle:String?){
        SensorDataTracker.getInstance().setEventName("click_app")
            .putInt("page_id",pageId)
            .putString("page_title",pageTitle)
            .putString("operation_module",module)
            .putString("goods_model_id",modelId)
            .putString("goods_model_name",modelName)
            .trackClickEvent()
    }
    fun trackModelClick(module:String?,modelId:String?,modelName:String?,pageTitle:String?){
        SensorDataTracker.getInstance().setEventName("click_app")
            .putInt("page_id",pageId)
            .putString("page_title",pageTitle)
            .putString("operation_module",module)
            .putString("goods_model_id",modelId)
            .putString("goods_model_name",modelName)
            .trackClickEvent()
    }
    /**
     * business_type is fixed at "5" for every customer service click from this page.
     */
    fun trackOnlineServiceClick(pageTitle: String?){
        SensorDataTracker.getInstance().setEventName("click_online_customer_service")
            .putInt("page_id",pageId)
            .putString("page_title",pageTitle)
            .putString("business_type","5")
            .trackClickEvent()
    }
}

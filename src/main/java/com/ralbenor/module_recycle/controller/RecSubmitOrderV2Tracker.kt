/*
 * Reports analytics events for the recycle submit order page through SensorDataTracker, and every
 * event carries page id 10165 and the page title constant. Page entry goes out through track(),
 * clicks through trackClick(), and popup or area views through trackExposure(). Operation areas
 * are written as the page id plus a section number. This lets the popup (10165.3), the activity
 * card (10165.4) and the 10165.5 section each pair one show event with their click events.
 */
package com.ralbenor.module_recycle.controller

import com.ralbenor.zljtrackmodule.SensorDataTracker

/**
 * 回收新版提交订单页埋点追踪
 */
object RecSubmitOrderV2Tracker {
    private const val pageId = 10165
    private const val pageTitle = "回收新提交订单页"

    /**
     * 页面加载
     * @param modelId 型号ID
     */
    fun trackEnterPage(modelId: String?) {
        // modelId is sent as both business_id and goods_model_id; business_type is fixed at 15
        // here, while the customer service click sends 14.
        SensorDataTracker.getInstance()
            .newSensorData("enter_page")
            .withInt("page_id", pageId)
            .withString("page_title", pageTitle)
            .withString("business_id", modelId)
            .withString("goods_model_id", modelId)
            .withString("business_type", "15")
            .track()
    }

    /**
     * 点击在线客服
     */
    fun trackCustomerServiceClick() {
        SensorDataTracker.getInstance()
            .newSensorData("click_online_customer_service")
            .withInt("page_id", pageId)
            .withString("page_title", pageTitle)
            .withString("business_type", "14")
            .trackClick()
    }

    /**
     * 点击免运费说明
     */
    fun trackFreeShippingInfoClick() {
        // This click and the two fixed-module clicks below send no operation_area, only the module
        // text.
        SensorDataTracker.getInstance()
            .newSensorData("click_app")
            .withInt("page_id", pageId)
            .withString("page_title", pageTitle)
            .withString("operation_module", "免运费说明")
            .trackClick()
    }

    /**
     * 点击价格趋势
     */
    fun trackPriceTrendClick() {
        SensorDataTracker.getInstance()
            .newSensorData("click_app")
            .withInt("page_id", pageId)
            .withString("page_title", pageTitle)
            .withString("operation_module", "价格趋势")
            .trackClick()
    }

    /**
     * 点击下单立享保障权益
     */
    fun trackOrderGuaranteeClick() {
        SensorDataTracker.getInstance()
            .newSensorData("click_app")
            .withInt("page_id", pageId)
            .withString("page_title", pageTitle)
            .withString("operation_module", "下单立享保障权益")
            .trackClick()
    }

    /**
     * 点击推荐时间
     */
    fun trackRecommendTimeClick() {
        // The recommend time and close clicks share area 10165.3 with trackPopupShow, so clicks
        // can be matched to that popup's exposure.
        SensorDataTracker.getInstance()
            .newSensorData("popup_click")
            .withInt("page_id", pageId)
            .withString("page_title", pageTitle)
            .withString("operation_module", "推荐时间")
            .withString("operation_area", "10165.3")
            .trackClick()
    }

    /**
     * 点击关闭按钮
     */
    fun trackPopupCloseClick() {
        SensorDataTracker.getInstance()
            .newSensorData("popup_click")
            .withInt("page_id", pageId)
            .withString("page_title", pageTitle)
            .withString("operation_module", "关闭")
            .withString("operation_area", "10165.3")
            .trackClick()
    }

    /**
     * 弹窗曝光
     */
    fun trackPopupShow() {
        SensorDataTracker.getInstance()
            .newSensorData("popup_show")
            .withInt("page_id", pageId)
            .withString("page_title", pageTitle)
            .withString("operation_area", "10165.3")
            .trackExposure()
    }

    /************************************** 活动卡片 begin ****************************************/
    /**
     * 活动卡片点击事件
     * @param activityName 活动名称
     */
    fun trackActivityClick(module: String?, activityName: String?) {
        // module comes from the caller, while the area is fixed to the activity card section that
        // trackActivityAreaShow also reports.
        SensorDataTracker.getInstance()
            .newSensorData("click_app")
            .withInt("page_id", pageId)
            .withString("page_title", pageTitle)
            .withString("operation_module", module)
            .withString("activity_name", activityName)
            .withString("operation_area", "10165.4")
            .trackClick()
    }

    /**
     * 模块名称点击事件
     * @param moduleName 模块名称
     */
    fun trackModuleNameClick(module: String?,moduleName: String?) {
        // Sends the module and its name as separate fields, with no operation_area.
        SensorDataTracker.getInstance()
            .newSensorData("click_app")
            .withInt("page_id", pageId)
            .withString("page_title", pageTitle)
            .withString("operation_module", module)
            .withString("operation_module_name",moduleName)
            .trackClick()
    }


    /**
     * 活动卡片曝光事件
     * @param activityName 活动名称
     */
    fun trackActivityAreaShow(activityName: String?) {
        // Uses the same activity_name and area as trackActivityClick, so a card's exposure and its
        // clicks line up on both fields.
        SensorDataTracker.getInstance()
            .newSensorData("area_show")
            .withInt("page_id", pageId)
            .withString("page_title", pageTitle)
            .withString("activity_name", activityName)
            .withString("operation_area", "10165.4")
            .trackExposure()
    }
    /************************************** 活动卡片 end ****************************************/


    /**
     * 点击 10165.5 区域模块
     */
    fun trackAreaModuleClick(module: String?) {
        // The module varies with the caller, and the area is fixed to the section that
        // trackAreaExposure reports as shown.
        SensorDataTracker.getInstance()
            .newSensorData("click_app")
            .withInt("page_id", pageId)
            .withString("page_title", pageTitle)
            .withString("operation_area", "10165.5")
            .withString("operation_module",module)
            .trackClick()
    }

    /**
     * 10165.5 区域曝光
     */
    fun trackAreaExposure() {
        SensorDataTracker.getInstance()
            .newSensorData("area_show")
            .withInt("page_id", pageId)
            .withString("page_title", pageTitle)
            .withString("operation_area", "10165.5")
            .trackExposure()
    }

    /**
     * 点击模块埋点
     */
    fun trackModuleClick(module: String?) {
        // trackModuleTap and trackModuleSelect forward here, so all three send the same click_app
        // event and cannot be told apart in the data.
        SensorDataTracker.getInstance()
            .newSensorData("click_app")
            .withInt("page_id", pageId)
            .withString("page_title", pageTitle)
            .withString("operation_module", module)
            .trackClick()
    }


    /**
     * 点击模块埋点
     */
    fun trackModuleTap(module: String?) {
        return trackModuleClick(module)
    }

    /**
     * 点击模块埋点
     */
    fun trackModuleSelect(module: String?) {
        return trackModuleClick(module)
    }

}

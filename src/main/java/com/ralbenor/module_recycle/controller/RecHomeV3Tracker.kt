package com.ralbenor.module_recycle.controller

import com.ralbenor.zljtrackmodule.SensorDataTracker

/**
 * Sensors-only events for the home page; each operation_area is "<pageId>.<n>", e.g. "10007.22"
 * from trackOperationModuleClick.
 */
object RecHomeV3Tracker {
    private var pageId = 10007
    private var pageTitle = "回收首页3"

    /**
     * Exposes the title so other code can send events with the same page_title.
     */
    fun getPageTitle() = pageTitle

    fun trackModuleClick(moduleName:String?) {
        SensorDataTracker.getInstance().createData("click_app")
            .putInt("page_id", pageId)
            .putString("operation_area", "$pageId.1")
            .putString("operation_module", moduleName)
            .putString("page_title",pageTitle)
            .trackClick()
    }

    fun trackModuleNameClick(moduleName:String?, operationModuleName:String?) {
        SensorDataTracker.getInstance().createData("click_app")
            .putInt("page_id", pageId)
            .putString("operation_area", "$pageId.13")
            .putString("operation_module", moduleName)
            .putString("page_title",pageTitle)
            .putString("operation_module_name", operationModuleName)
            .trackClick()
    }

    fun trackAreaModuleClick(moduleName:String?) {
        SensorDataTracker.getInstance().createData("click_app")
            .putInt("page_id", pageId)
            .putString("operation_area", "$pageId.7")
            .putString("operation_module", moduleName)
            .putString("page_title",pageTitle)
            .trackClick()
    }

    fun trackModuleOnlyClick(moduleName:String?) {
        SensorDataTracker.getInstance().createData("click_app")
            .putInt("page_id", pageId)
            .putString("page_title",pageTitle)
            .putString("operation_area", "$pageId.21")
            .putString("operation_module", moduleName)
            .trackClick()
    }

    fun trackOperationModuleClick(moduleName:String?) {
        SensorDataTracker.getInstance().createData("click_app")
            .putInt("page_id", pageId)
            .putString("operation_area", "$pageId.22")
            .putString("operation_module", moduleName)
            .putString("page_title",pageTitle)
            .trackClick()
    }

    /**
     * Uses the same area "10007.22" as trackOperationModuleClick, so shows and clicks of that area
     * can be paired.
     */
    fun trackAreaShow() {
        SensorDataTracker.getInstance().createData("area_show")
            .putInt("page_id", pageId)
            .putString("operation_area", "$pageId.22")
            .putString("page_title",pageTitle)
            .trackShow()
    }

    fun trackBannerClick(bannerId:String?,bannerIndex:String?,activity_url:String?) {
        SensorDataTracker.getInstance().createData("click_banner")
            .putInt("page_id", pageId)
            .putString("page_title",pageTitle)
            .putString("banner_id",bannerId)
            .putString("banner_index",bannerIndex)
            .putString("activity_url",activity_url)
            .trackClick()
    }

    /**
     * Area ".18" is shared with trackModelHistoryDealClick; the fixed module label tells them
     * apart.
     */
    fun trackMoreClick() {
        SensorDataTracker.getInstance().createData("click_app")
            .putInt("page_id", pageId)
            .putString("operation_area", "$pageId.18")
            .putString("operation_module", "查看更多")
            .putString("page_title",pageTitle)
            .trackClick()
    }

    /**
     * operation_index and second_index are sent as strings here, unlike the Int in
     * trackActivityClick and RecHomeTracker.
     */
    fun trackModuleIndexClick(moduleName:String?,second_index:String?,operation_index:String?) {
        SensorDataTracker.getInstance().createData("click_app")
            .putInt("page_id", pageId)
            .putString("operation_area", "$pageId.9")
            .putString("operation_module", moduleName)
            .putString("second_index",second_index)
            .putString("operation_index",operation_index)
            .putString("operation_module", moduleName)
            .putString("page_title",pageTitle)
            .trackClick()
    }

    fun trackModelClick(moduleName:String?,goods_model_id:String?,goods_model_name:String?) {
        SensorDataTracker.getInstance().createData("click_app")
            .putInt("page_id", pageId)
            .putString("operation_area", "$pageId.1")
            .putString("operation_module", moduleName)
            .putString("goods_model_id", goods_model_id)
            .putString("goods_model_name", goods_model_name)
            .putString("page_title",pageTitle)
            .trackClick()
    }

    /**
     * Area ".11" is also used by trackStreamerVideoClick; they differ by operation_module.
     */
    fun trackMoreLinkClick() {
        SensorDataTracker.getInstance().createData("click_app")
            .putInt("page_id", pageId)
            .putString("operation_area", "$pageId.11")
            .putString("operation_module", "更多")
            .putString("page_title",pageTitle)
            .trackClick()
    }

    fun trackOtherModelClick() {
        SensorDataTracker.getInstance().createData("click_app")
            .putInt("page_id", pageId)
            .putString("operation_area", "$pageId.16")
            .putString("operation_module", "其他机型")
            .putString("page_title",pageTitle)
            .trackClick()
    }

    fun trackRecOrderClick(moduleName:String?, rec_order_no:String?) {
        SensorDataTracker.getInstance().createData("click_app")
            .putInt("page_id", pageId)
            .putString("operation_area", "$pageId.8")
            .putString("operation_module", moduleName)
            .putString("rec_order_no", rec_order_no)
            .putString("page_title",pageTitle)
            .trackClick()
    }

    fun trackModuleTap(moduleName:String?) {
        SensorDataTracker.getInstance().createData("click_app")
            .putInt("page_id", pageId)
            .putString("operation_area", "$pageId.19")
            .putString("operation_module", moduleName)
            .putString("page_title",pageTitle)
            .trackClick()
    }

    fun trackUseNowClick() {
        SensorDataTracker.getInstance().createData("click_app")
            .putInt("page_id", pageId)
            .putString("operation_area", "$pageId.15")
            .putString("operation_module", "立即使用")
            .putString("page_title",pageTitle)
            .trackClick()
    }

    /**
     * Both coupon events use "get_coupon" and differ only in area: ".16" here, ".15" in
     * trackCouponGet.
     */
    fun trackCouponGetAlt(couponId:String?,couponName:String?) {
        SensorDataTracker.getInstance().createData("get_coupon")
            .putInt("page_id", pageId)
            .putString("operation_area", "$pageId.16")
            .putString("page_title",pageTitle)
            .putString("coupon_id", couponId)
            .putString("coupon_name", couponName)
            .trackClick()
    }
    fun trackCouponGet(couponId:String?,couponName:String?) {
        SensorDataTracker.getInstance().createData("get_coupon")
            .putInt("page_id", pageId)
            .putString("operation_area", "$pageId.15")
            .putString("page_title",pageTitle)
            .putString("coupon_id", couponId)
            .putString("coupon_name", couponName)
            .trackClick()
    }

    fun trackExchangeClick() {
        SensorDataTracker.getInstance().createData("click_app")
            .putInt("page_id", pageId)
            .putString("operation_area", "$pageId.16")
            .putString("operation_module", "提交换钱")
            .putString("page_title",pageTitle)
            .trackClick()
    }

    fun trackModelEstimateClick(goods_model_id:String?,goods_model_name:String?) {
        SensorDataTracker.getInstance().createData("click_app")
            .putInt("page_id", pageId)
            .putString("operation_area", "$pageId.17")
            .putString("operation_module", "历史估价")
            .putString("goods_model_id", goods_model_id)
            .putString("goods_model_name", goods_model_name)
            .putString("page_title",pageTitle)
            .trackClick()
    }

    fun trackModelHistoryDealClick(goods_model_id:String?,goods_model_name:String?) {
        SensorDataTracker.getInstance().createData("click_app")
            .putInt("page_id", pageId)
            .putString("operation_area", "$pageId.18")
            .putString("operation_module", "历史成交")
            .putString("page_title",pageTitle)
            .putString("goods_model_id", goods_model_id)
            .putString("goods_model_name", goods_model_name)
            .trackClick()
    }

    /**
     * Null title or index is sent as an empty string rather than passed on as null.
     */
    fun trackTitleIndexClick(title:String?, index:String?) {
        SensorDataTracker.getInstance().createData("click_app")
            .putInt("page_id", pageId)
            .putString("operation_area", "$pageId.3")
            .putString("operation_module", title?:"")
            .putString("operation_index",index?:"")
            .putString("page_title",pageTitle)
            .trackClick()
    }

    fun trackProcessServiceClick() {
        SensorDataTracker.getInstance().createData("click_app")
            .putInt("page_id", pageId)
            .putString("operation_area", "$pageId.3")
            .putString("operation_module", "流程与服务")
            .putString("page_title",pageTitle)
            .trackClick()
    }

    fun trackMoreQuestionClick() {
        SensorDataTracker.getInstance().createData("click_app")
            .putInt("page_id", pageId)
            .putString("operation_area", "$pageId.3")
            .putString("operation_module", "更多问题")
            .putString("page_title",pageTitle)
            .trackClick()
    }

    /**
     * Sent with trackEnterPage, not trackClick, and carries only page id and title.
     */
    fun trackEnterPage() {
        SensorDataTracker.getInstance().createData("enter_page")
            .putInt("page_id", pageId)
            .putString("page_title",pageTitle)
            .trackEnterPage()
    }

    /**
     * Sends no operation_area, unlike the other click_app events.
     */
    fun trackSearchBarClick() {
        SensorDataTracker.getInstance().createData("click_app")
            .putInt("page_id", pageId)
            .putString("operation_module", "回收搜索栏")
            .putString("page_title",pageTitle)
            .trackClick()
    }

    /**
     * The three customer-service events differ only in operation_area: ".12", ".3" or none.
     */
    fun trackCustomerServiceAreaClick() {
        SensorDataTracker.getInstance().createData("click_online_customer_service")
            .putInt("page_id", pageId)
            .putString("page_title",pageTitle)
            .putString("operation_area", "$pageId.12")
            .putString("business_id", "14")
            .trackClick()
    }

    fun trackCustomerServiceNoAreaClick() {
        SensorDataTracker.getInstance().createData("click_online_customer_service")
            .putInt("page_id", pageId)
            .putString("page_title",pageTitle)
            .putString("business_id", "14")
            .trackClick()
    }

    fun trackCustomerServiceClick() {
        SensorDataTracker.getInstance().createData("click_online_customer_service")
            .putInt("page_id", pageId)
            .putString("operation_area", "$pageId.3")
            .putString("page_title",pageTitle)
            .putString("business_id", "14")
            .trackClick()
    }

    fun trackActivityClick(moduleName:String?,activity_url:String?,operation_index:Int) {
        SensorDataTracker.getInstance().createData("click_app")
            .putInt("page_id", pageId)
            .putString("page_title",pageTitle)
            .putString("operation_area", "$pageId.20")
            .putString("operation_module", moduleName)
            .putString("activity_url", activity_url)
            .putInt("operation_index", operation_index)
            .trackClick()
    }

    fun trackStreamerVideoClick(moduleName:String?,operation_index:String?,video_id:String?,streamer_id:String?,room_title:String?) {
        SensorDataTracker.getInstance().createData("click_app")
            .putInt("page_id", pageId)
            .putString("operation_area", "$pageId.11")
            .putString("page_title",pageTitle)
            .putString("operation_module", moduleName)
            .putString("operation_index", operation_index)
            .putString("video_id", video_id)
            .putString("streamer_id", streamer_id)
            .putString("room_title", room_title)
            .trackClick()
    }

}

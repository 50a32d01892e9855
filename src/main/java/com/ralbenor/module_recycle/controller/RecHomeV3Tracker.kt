/*
 * Reports clicks, exposures and page entry for the V3 recycle home page to the Sensors tracker,
 * with one method per UI action. Every event carries page id 10007 and the object's page title.
 * Most events also set an operation_area built by appending a suffix to the page id, for example
 * 10007.9. Each method builds and sends its event in a single chain, and the only state the
 * methods share is those two fields, so call order does not matter.
 */
package com.ralbenor.module_recycle.controller

import com.ralbenor.zljtrackmodule.SensorDataTracker

object RecHomeV3Tracker {
    private var pageId = 10007
    private var pageTitle = "回收首页3"

    /**
     * Lets other code reuse the same page_title string that these events send.
     */
    fun getPageTitle() = pageTitle

    /**
     * Uses area 10007.1, the same area as trackModelClick; only the goods_model fields that
     * trackModelClick adds tell the two apart.
     */
    fun trackModuleClick(moduleName:String?) {
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withInt("page_id", pageId)
            .withString("operation_area", "$pageId.1")
            .withString("operation_module", moduleName)
            .withString("page_title",pageTitle)
            .trackClick()
    }

    /**
     * Uses area 10007.13 and sends operation_module_name alongside operation_module.
     */
    fun trackModuleNameClick(moduleName:String?, operationModuleName:String?) {
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withInt("page_id", pageId)
            .withString("operation_area", "$pageId.13")
            .withString("operation_module", moduleName)
            .withString("page_title",pageTitle)
            .withString("operation_module_name", operationModuleName)
            .trackClick()
    }

    /**
     * Uses area 10007.7.
     */
    fun trackAreaModuleClick(moduleName:String?) {
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withInt("page_id", pageId)
            .withString("operation_area", "$pageId.7")
            .withString("operation_module", moduleName)
            .withString("page_title",pageTitle)
            .trackClick()
    }

    /**
     * Sends the same fields as trackOperationModuleClick, but at area 10007.21 instead of
     * 10007.22.
     */
    fun trackModuleOnlyClick(moduleName:String?) {
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withInt("page_id", pageId)
            .withString("page_title",pageTitle)
            .withString("operation_area", "$pageId.21")
            .withString("operation_module", moduleName)
            .trackClick()
    }

    /**
     * Uses area 10007.22, the same area value that trackAreaShow reports for its exposure.
     */
    fun trackOperationModuleClick(moduleName:String?) {
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withInt("page_id", pageId)
            .withString("operation_area", "$pageId.22")
            .withString("operation_module", moduleName)
            .withString("page_title",pageTitle)
            .trackClick()
    }

    /**
     * Sends an area_show event through trackExposure instead of trackClick and sets no
     * operation_module.
     */
    fun trackAreaShow() {
        SensorDataTracker.getInstance().newSensorData("area_show")
            .withInt("page_id", pageId)
            .withString("operation_area", "$pageId.22")
            .withString("page_title",pageTitle)
            .trackExposure()
    }

    /**
     * Sets no operation_area. The banner index is sent as the string it arrives as.
     */
    fun trackBannerClick(bannerId:String?,bannerIndex:String?,activity_url:String?) {
        SensorDataTracker.getInstance().newSensorData("click_banner")
            .withInt("page_id", pageId)
            .withString("page_title",pageTitle)
            .withString("banner_id",bannerId)
            .withString("banner_index",bannerIndex)
            .withString("activity_url",activity_url)
            .trackClick()
    }

    /**
     * Uses area 10007.18, which trackModelHistoryDealClick also uses, with a fixed module label.
     */
    fun trackMoreClick() {
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withInt("page_id", pageId)
            .withString("operation_area", "$pageId.18")
            .withString("operation_module", "查看更多")
            .withString("page_title",pageTitle)
            .trackClick()
    }

    /**
     * Uses area 10007.9. Both indexes are passed as strings, unlike the Int index in
     * trackActivityClick.
     */
    fun trackModuleIndexClick(moduleName:String?,second_index:String?,operation_index:String?) {
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withInt("page_id", pageId)
            .withString("operation_area", "$pageId.9")
            .withString("operation_module", moduleName)
            .withString("second_index",second_index)
            .withString("operation_index",operation_index)
            .withString("operation_module", moduleName)
            .withString("page_title",pageTitle)
            .trackClick()
    }

    /**
     * Uses area 10007.1 and adds the goods model id and name to the module.
     */
    fun trackModelClick(moduleName:String?,goods_model_id:String?,goods_model_name:String?) {
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withInt("page_id", pageId)
            .withString("operation_area", "$pageId.1")
            .withString("operation_module", moduleName)
            .withString("goods_model_id", goods_model_id)
            .withString("goods_model_name", goods_model_name)
            .withString("page_title",pageTitle)
            .trackClick()
    }

    /**
     * Uses area 10007.11, which trackStreamerVideoClick also uses, with a fixed module label.
     */
    fun trackMoreLinkClick() {
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withInt("page_id", pageId)
            .withString("operation_area", "$pageId.11")
            .withString("operation_module", "更多")
            .withString("page_title",pageTitle)
            .trackClick()
    }

    /**
     * Uses area 10007.16, which trackExchangeClick and trackCouponGetAlt also use.
     */
    fun trackOtherModelClick() {
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withInt("page_id", pageId)
            .withString("operation_area", "$pageId.16")
            .withString("operation_module", "其他机型")
            .withString("page_title",pageTitle)
            .trackClick()
    }

    /**
     * Uses area 10007.8 and adds the recycle order number.
     */
    fun trackRecOrderClick(moduleName:String?, rec_order_no:String?) {
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withInt("page_id", pageId)
            .withString("operation_area", "$pageId.8")
            .withString("operation_module", moduleName)
            .withString("rec_order_no", rec_order_no)
            .withString("page_title",pageTitle)
            .trackClick()
    }

    /**
     * Uses area 10007.19.
     */
    fun trackModuleTap(moduleName:String?) {
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withInt("page_id", pageId)
            .withString("operation_area", "$pageId.19")
            .withString("operation_module", moduleName)
            .withString("page_title",pageTitle)
            .trackClick()
    }

    /**
     * Uses area 10007.15, the same area as trackCouponGet.
     */
    fun trackUseNowClick() {
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withInt("page_id", pageId)
            .withString("operation_area", "$pageId.15")
            .withString("operation_module", "立即使用")
            .withString("page_title",pageTitle)
            .trackClick()
    }

    /**
     * Sends a get_coupon event at area 10007.16. trackCouponGet sends the same fields at 10007.15,
     * so the caller picks the area by choosing the method.
     */
    fun trackCouponGetAlt(couponId:String?,couponName:String?) {
        SensorDataTracker.getInstance().newSensorData("get_coupon")
            .withInt("page_id", pageId)
            .withString("operation_area", "$pageId.16")
            .withString("page_title",pageTitle)
            .withString("coupon_id", couponId)
            .withString("coupon_name", couponName)
            .trackClick()
    }
    fun trackCouponGet(couponId:String?,couponName:String?) {
        SensorDataTracker.getInstance().newSensorData("get_coupon")
            .withInt("page_id", pageId)
            .withString("operation_area", "$pageId.15")
            .withString("page_title",pageTitle)
            .withString("coupon_id", couponId)
            .withString("coupon_name", couponName)
            .trackClick()
    }

    /**
     * Uses area 10007.16 with a fixed module label.
     */
    fun trackExchangeClick() {
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withInt("page_id", pageId)
            .withString("operation_area", "$pageId.16")
            .withString("operation_module", "提交换钱")
            .withString("page_title",pageTitle)
            .trackClick()
    }

    /**
     * Uses area 10007.17 with a fixed module label plus the goods model fields.
     */
    fun trackModelEstimateClick(goods_model_id:String?,goods_model_name:String?) {
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withInt("page_id", pageId)
            .withString("operation_area", "$pageId.17")
            .withString("operation_module", "历史估价")
            .withString("goods_model_id", goods_model_id)
            .withString("goods_model_name", goods_model_name)
            .withString("page_title",pageTitle)
            .trackClick()
    }

    /**
     * Sends the same fields as trackModelEstimateClick, but at area 10007.18 with a different
     * fixed module label.
     */
    fun trackModelHistoryDealClick(goods_model_id:String?,goods_model_name:String?) {
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withInt("page_id", pageId)
            .withString("operation_area", "$pageId.18")
            .withString("operation_module", "历史成交")
            .withString("page_title",pageTitle)
            .withString("goods_model_id", goods_model_id)
            .withString("goods_model_name", goods_model_name)
            .trackClick()
    }

    /**
     * A null title or index becomes an empty string here. The other methods pass nulls straight to
     * withString.
     */
    fun trackTitleIndexClick(title:String?, index:String?) {
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withInt("page_id", pageId)
            .withString("operation_area", "$pageId.3")
            .withString("operation_module", title?:"")
            .withString("operation_index",index?:"")
            .withString("page_title",pageTitle)
            .trackClick()
    }

    /**
     * Uses area 10007.3, which trackTitleIndexClick, trackMoreQuestionClick and
     * trackCustomerServiceClick also use; only the fixed module label differs.
     */
    fun trackProcessServiceClick() {
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withInt("page_id", pageId)
            .withString("operation_area", "$pageId.3")
            .withString("operation_module", "流程与服务")
            .withString("page_title",pageTitle)
            .trackClick()
    }

    /**
     * Uses area 10007.3 and differs from trackProcessServiceClick only in its module label.
     */
    fun trackMoreQuestionClick() {
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withInt("page_id", pageId)
            .withString("operation_area", "$pageId.3")
            .withString("operation_module", "更多问题")
            .withString("page_title",pageTitle)
            .trackClick()
    }

    /**
     * Sends through track(), the only method here that uses neither trackClick nor trackExposure.
     */
    fun trackEnterPage() {
        SensorDataTracker.getInstance().newSensorData("enter_page")
            .withInt("page_id", pageId)
            .withString("page_title",pageTitle)
            .track()
    }

    /**
     * Sets no operation_area, so only the module label identifies this click.
     */
    fun trackSearchBarClick() {
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withInt("page_id", pageId)
            .withString("operation_module", "回收搜索栏")
            .withString("page_title",pageTitle)
            .trackClick()
    }

    /**
     * The three customer-service methods send the same event with business_id 14. They differ only
     * in area: 10007.12 here, none in trackCustomerServiceNoAreaClick, and 10007.3 in
     * trackCustomerServiceClick.
     */
    fun trackCustomerServiceAreaClick() {
        SensorDataTracker.getInstance().newSensorData("click_online_customer_service")
            .withInt("page_id", pageId)
            .withString("page_title",pageTitle)
            .withString("operation_area", "$pageId.12")
            .withString("business_id", "14")
            .trackClick()
    }

    /**
     * Leaves out operation_area entirely.
     */
    fun trackCustomerServiceNoAreaClick() {
        SensorDataTracker.getInstance().newSensorData("click_online_customer_service")
            .withInt("page_id", pageId)
            .withString("page_title",pageTitle)
            .withString("business_id", "14")
            .trackClick()
    }

    /**
     * Uses area 10007.3.
     */
    fun trackCustomerServiceClick() {
        SensorDataTracker.getInstance().newSensorData("click_online_customer_service")
            .withInt("page_id", pageId)
            .withString("operation_area", "$pageId.3")
            .withString("page_title",pageTitle)
            .withString("business_id", "14")
            .trackClick()
    }

    /**
     * The only method that takes operation_index as an Int and sends it with withInt. It uses area
     * 10007.20.
     */
    fun trackActivityClick(moduleName:String?,activity_url:String?,operation_index:Int) {
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withInt("page_id", pageId)
            .withString("page_title",pageTitle)
            .withString("operation_area", "$pageId.20")
            .withString("operation_module", moduleName)
            .withString("activity_url", activity_url)
            .withInt("operation_index", operation_index)
            .trackClick()
    }

    /**
     * Uses area 10007.11 and adds the video, streamer and room fields, each received as a nullable
     * string.
     */
    fun trackStreamerVideoClick(moduleName:String?,operation_index:String?,video_id:String?,streamer_id:String?,room_title:String?) {
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withInt("page_id", pageId)
            .withString("operation_area", "$pageId.11")
            .withString("page_title",pageTitle)
            .withString("operation_module", moduleName)
            .withString("operation_index", operation_index)
            .withString("video_id", video_id)
            .withString("streamer_id", streamer_id)
            .withString("room_title", room_title)
            .trackClick()
    }

}

package com.ralbenor.platformsdk.common

/**
 * 乐高埋点中使用到的参数取值（与 ZljLegoParamsKey 的键配套）
 */
object ZljLegoParamsValue {

    /**
     * popuptype of the popup show and click events: what kind of popup was shown. Pages name the
     * plain popup type under several names (popupValue, popupType, value), and the coupon popup's
     * under two (couponValue, couponPopupValue).
     */
    object PopupValue {
        val popupValue: String = "popup"
        val popupType: String = popupValue
        val value: String = popupValue
        val typeOne: String = "popup_type1"
        val typeTwo: String = "popup_type2"
        val couponValue: String = "coupon_popup"
        val couponPopupValue: String = couponValue
        val activityType: String = "activity_popup"
        val guideType: String = "guide_popup"
        val outLinkIntercept: String = "outlink_intercept"
    }
}

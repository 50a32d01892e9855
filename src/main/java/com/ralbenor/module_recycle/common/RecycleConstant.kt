/*
 * Holds the shared string keys of the recycle module: cache keys and route extra names that the
 * sending and receiving code must both use. Most entries are var, so any code can reassign one at
 * runtime, which changes the key for every later reader and writer. The const val entries are
 * fixed at compile time and copied into the code that uses them, so callers must be rebuilt when
 * one changes. isFlagSet is a mutable global Boolean that starts false.
 */
package com.ralbenor.module_recycle.common

object RecycleConstant {


    var isFlagSet = false
    private const val letterA = "A"
    var recycleTagB = "B"
    var newItemIsClose = "sp_key_new_item_is_close"
    var newItemDialogIsClose = "sp_key_new_item_dialog_is_close"

    /**
     * 新品推荐弹框
     */
    var recommendDialogClose = "sp_key_close_new_recommend_dialog"

    /**
     * 优惠券弹框是否关闭
     */
    var couponDialogIsClose = "sp_key_coupon_dialog_is_close"
    /**
     * Because this is const, it can appear in annotations and when-branches, and its value is
     * copied into the callers.
     */
    const val homeNewUserGuideShownKey = "sp_key_home_new_user_guide_has_shown"

    const val advertUrlKey = "recycle_advertUrl"
    const val advertUrlShowTimesKey = "recycle_advertUrl_show_times"
    const val homeFlexUrlKey = "recycle_home_flex_url"

    const val couponPrefixKey = "recycle_coupon_prefix"

    /**
     * The page and dialog model lists each have a matching update-time key. Changing one key of a
     * pair without the other separates a list from its timestamp.
     */
    const val classifyModelListKey = "recycle_classify_model_list"
    const val classifyDialogModelListKey = "recycle_classify_dialog_model_list"
    const val classifyUpdateTimeKey = "recycle_classify_update_time"
    const val classifyDialogUpdateTimeKey = "recycle_classify_dialog_update_time"

    /**
     * MMKV缓存关闭订单详情广告
     */
    var orderDetailCloseAdKey = "mmkv_key_order_detail_close_ad"

    /**
     * MMKV缓存新人券
     */
    var newUserCouponKey = "recycle_home_new_user_coupon"

    /**
     * MMKV缓存上次直播券
     */
    var lastLiveCouponKey = "recycle_home_last_live_coupon"

    /**
     * MMKV缓存 首页菜单
     */
    var homeMenuKey = "recycle_home_menu"

    //路由传参
    var extraUrl = "extra_url"
    var extraIsFromH5Key = "extra_is_from_h5"
    var extraDialogStyleKey = "extra_is_dailog_style"
    var extraReceiveInfoKey = "extra_receive_info"
    var extraFromAssessmentKey = "extra_from_assessment"
    var extraImageUrlKey = "extra_image_url"
    var extraFromClassifyDialogKey = "extra_from_classify_dialog"
    /**
     * goPayType in ExchangeOrderhelper sets this flag to false when opening the pay-type page.
     */
    var extraIsForCashKey = "extra_is_for_cash"
    var extraIsToDetailKey = "extra_is_to_detail"
    var extraFromSourcePageKey = "extra_from_source_page"
    /**
     * goSelfSend in ExchangeOrderhelper sets this flag to false when opening the self-send page.
     */
    var extraIsFromDetailKey = "extra_is_from_detail"
    var extraCouponId = "extra_coupon_id"
    var extraReMoneyKey = "extra_re_money"
    var extraIsToRecycleHomeKey = "extra_is_to_recycle_home"
    var extraLogisticsModeKey = "extra_logistics_mode"
    var extraLogisticsTitleKey = "extra_logistics_title"
    var extraModelNameKey = "extra_model_name"
    var extraIndexKey = "extra_index"
    var extraRecycleOrderStatusKey = "extra_recycle_order_status"
    /**
     * The key string is "extra_model_id", not what the constant's name suggests, so the receiving
     * code must read that exact string.
     */
    const val extraModelNumKey = "extra_model_id"
    var extraDateIndexKey = "extra_date_index"
    var extraTimeIndexKey = "extra_time_index"
    var extraTimeTypeKey = "extra_time_type"
    var extraDateListKey = "extra_date_list"
    var extraTitleKey = "extra_title"
    var extraAssessmentImgUrlKey = "extra_assessment_img_url"
    var extraAssessmentPsNameKey = "extra_assessment_ps_name"
    var extraAssessmentTipsTextKey = "extra_assessment_tips_text"
    var extraBrandNameKey = "extra_brand_name"
    /**
     * The max-price page and its fragments pass this flag on; the fragments read it as "from
     * recycle" and "back to home".
     */
    var extraFlagKey = "extra_flag"
    var extraIsModifyKey = "extra_is_modify"
    var extraFromSuccessKey = "extra_from_success"
    var extraIsForSupplementKey = "extra_is_for_supplement"
    var extraIsFromCouponPopKey = "extra_is_from_coupon_pop"
    var extraTitleOnlyModeKey = "extra_title_only_mode"
    var extraFromRecycleDetailKey = "extra_from_recycle_detail"

    /**
     * SP缓存 评价弹窗已展示，后接订单号
     */
    var commentDialogIsShown = "sp_key_comment_dialog_is_shown"
    /**
     * Like the other const entries, this string is copied into callers at compile time.
     */
    const val extraIsHomeTabKey = "extra_is_home_tab"

}

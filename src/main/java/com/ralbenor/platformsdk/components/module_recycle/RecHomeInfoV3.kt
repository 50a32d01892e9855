package com.ralbenor.platformsdk.components.module_recycle

/**
 * Describe: 首页信息
 */
data class RecHomeInfoV3(
    val category_brand: List<List<BrandInfoV3>>? = null,
    var banner_info: HomeBannerInfoV3? = null,
    var trust_info: HomeTrustInfoV3? = null,
    var process_info: RecycleProcessInfoV3? = null,
    var hot_qa_info: HomeHotQaInfoV3? = null,
    var history_transaction: HomeHistoryTranscatInfo? = null,
    var why_choose_us: HomeChooseUSInfo? = null,
    var live_info: LiveInfoV3? = null,
    var act_add_price: ActAddPriceV3? = null,
    var history_evaluate: List<HistoryEvaluateV3>? = null,
    var footer_text: String? = null,
    var service_url: String? = null,
    val search_info: SearchInfo? = null,
    val search_tip: String? = null,
    val index_reorder_info: OrderItemInfoV3? = null,
    val index_coupon_info: CouponListInfo? = null,
    val customer_service_info: HomeCustomerInfoV3? = null,
    val last_local_model: LastLocalModel? = null,
    val bind_new_goods: OldChangeNewInfo? = null,
    val eva_button_info: EvaButtonInfo? = null,
    var top_adv_info: TopAdvInfo? = null,
    var evaluate_url: String? = null,
    var search_url: String? = null,
    val new_eva_card: EvaModelCard? = null,
    var isFromCache: Boolean? = null,
    var shangmen_service: OndoorRecycleInfo? = null,
    val new_user_banner: NewUserBannerInfo? = null
)

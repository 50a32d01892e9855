/*
 * Holds one repair model's detail: brand, category and model ids and names, an image, attribute
 * and hitch lists, and nested tip objects.
 */
package com.lanmetra.module_repair.entity

/**
 * Every one of the thirteen properties is nullable and defaults to null, so a no-argument instance
 * can be built and filled in later.
 */
data class RepairModelDetailData(
    var brand_id: String? = null,
    var brand_name: String? = null,
    var category_id: String? = null,
    var category_name: String? = null,
    var model_id: String? = null,
    var model_name: String? = null,
    var image: String? = null,
    var distribute_key: String? = null,
    var attribute_map: List<RepairModelDetailAttrItem>? = null,
    var hitch_map: List<RepairModelDetailHitchMapItem>? = null,
    var custom_service_url: String? = null,
    var comment_icon: RepairCommentIcon? = null,
    var feedback_repair_tip: RepairFeedbackTipInfo? = null
)

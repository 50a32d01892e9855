/*
 * Groups the PropertyItem list with optional SKU, model and page data.
 */
package com.ralbenor.module_recycle.bean.entity

/**
 * Only list has no default, so every caller must pass it.
 */
data class RecycleAssessmentInfo(
    val list: List<PropertyItem>,
    val possible_sku_combinations: List<List<String>>? = null,
    val package_low_level_judge: List<List<String>>? = null,
    val max_evaluate_info: MaxEvaluateInfo?= null,
    val modelInfo: RecycleAssessmentModelInfo? = null,
    val page_title: String? = null,
    val pre_submit_order_ab: String? = null
)

/*
 * Describes one model card with ids, image, name, price, tips, button and an optional footer.
 */
package com.ralbenor.platformsdk.components.module_recycle

/**
 * All properties default to null, and data-class equals also compares the nested footer.
 */
data class EvaModelInfo(
    val attr_map_val: String? = null,
    val brand_id: String? = null,
    val model_id: String? = null,
    val btn_text: String? = null,
    val btn_tips: String? = null,
    val btn_url: String? = null,
    val card_type: String? = null,
    val image: String? = null,
    val name_tag: String? = null,
    val name: String? = null,
    val price_text: String? = null,
    val tips: String? = null,
    val footer_info: EvaModelFootInfo? = null
)

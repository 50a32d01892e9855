/*
 * Holds one model entry as nullable strings, with prices such as max_price kept as text rather
 * than numbers.
 */
package com.ralbenor.module_recycle.bean.data

/**
 * Every field defaults to null, so an instance can be built with no arguments; the first six
 * fields are var and can be changed after creation, the rest are read-only.
 */
data class RecClassifyModelItem(
        var brand_id: String? = null,
        var model_id: String? = null,
        var model_name: String? = null,
        var max_price: String? = null,
        var max_price_text: String? = null,
        var img_url: String? = null,
        val is_choose_sku: String? = null,
        val number: String? = null,
        val font_size: String? = null,
        val font_color: String? = null,
        val color: String? = null,
        val icon: String? = null
)

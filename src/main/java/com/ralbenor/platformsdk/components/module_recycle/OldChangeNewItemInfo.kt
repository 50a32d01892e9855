/*
 * Immutable holder for one product item's fields, all nullable strings that default to null, so
 * any subset can be set.
 */
package com.ralbenor.platformsdk.components.module_recycle

data class OldChangeNewItemInfo(
        val product_id: String? = null,
        val product_name: String? = null,
        val pic: String? = null,
        val price: String? = null,
        val total_coupon: String? = null,
        val total_coupon_text: String? = null,
        val jump_url: String? = null,
)

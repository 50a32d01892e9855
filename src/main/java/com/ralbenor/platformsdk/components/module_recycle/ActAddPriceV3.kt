/*
 * Holds add-price activity fields as nullable strings that default to null, so any can be omitted.
 */
package com.ralbenor.platformsdk.components.module_recycle

data class ActAddPriceV3(
    var add: String? = null,
    var coupon_name: String? = null,
    var end_time: String? = null,
    var has_activity: String? = null,
    var icon: String? = null,
    var server_time: String? = null,
    var down_price_text: String? = null
)

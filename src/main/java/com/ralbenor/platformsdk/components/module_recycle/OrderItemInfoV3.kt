/*
 * Holds the text and button link for one recycle order still in transit; every field defaults to
 * null.
 */
package com.ralbenor.platformsdk.components.module_recycle

data class OrderItemInfoV3(
    val re_order_no: String? = null, //收货单号
    val title: String? = null, //标题
    val price_notice: String? = null, //在途提示
    val button_text: String? = null, //在途按钮文案
    val jump_url: String? = null, //在途按钮链接
)

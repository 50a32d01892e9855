/*
 * Describes one order entirely as nullable strings: order number, status code, text and
 * description, model name, button text, and a jump type with its url.
 */
package com.ralbenor.module_recycle.bean.entity

data class RecycleHomeUserOrderBean(
    var re_order_no: String? = null,
    var order_status: String? = null,
    var order_status_text: String? = null,
    var order_status_desc: String? = null,
    var model_name: String? = null,
    var jump_type: String? = null,
    var jump_url: String? = null,
    var btn_text: String? = null,
    var order_text: String? = null
)

/*
 * Holds optional string fields for a dialog's content: titles, original and added prices with
 * their labels, a stop time, a message, a button name and an is_new flag.
 */
package com.ralbenor.module_recycle.bean.data

data class BackDialogContentInfo(
    val title: String? = null,
    val sub_title: String? = null,
    val sub_title_price: String? = null,
    val origin_price: String? = null,
    val origin_price_text: String? = null,
    val add_price: String? = null,
    val add_price_text: String? = null,
    val stop_time: String? = null,
    val stop_time_text: String? = null,
    val message: String? = null,
    val message_text: String? = null,
    val button_name: String? = null,
    val is_new: String? = null
)

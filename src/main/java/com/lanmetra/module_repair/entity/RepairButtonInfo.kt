/*
 * Describes one button's name, alias, event id, colors and jump URL, with every field defaulting
 * to null.
 */
package com.lanmetra.module_repair.entity

data class RepairButtonInfo(
    var orderNo: String? = null,
    val name: String? = null,
    val alisa_name: String? = null,
    val event_id: String? = null,
    val font_color: String? = null,
    val border_color: String? = null,
    val bg_color: String? = null,
    val jump_url: String? = null
)

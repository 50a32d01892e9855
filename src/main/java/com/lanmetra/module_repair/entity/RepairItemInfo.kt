/*
 * Holds repair title, description and two URLs, each possibly null.
 */
package com.lanmetra.module_repair.entity

data class RepairItemInfo(
    val repair_title: String? = null,
    val repair_desc: String? = null,
    val img_url: String? = null,
    val jump_url: String? = null
)

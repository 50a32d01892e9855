/*
 * Groups four nullable strings per service item: title, description, image URL and jump URL.
 */
package com.lanmetra.module_repair.entity

data class RepairServiceItem(
    val service_title:String? = null,
    val service_desc:String? = null,
    val img_url:String? = null,
    val jump_url:String? = null
)

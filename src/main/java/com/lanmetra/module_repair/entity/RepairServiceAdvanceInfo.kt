/*
 * Pairs a nullable title with a mutable list of service items that may be null.
 */
package com.lanmetra.module_repair.entity

data class RepairServiceAdvanceInfo(
    val title:String? = null,
    val service_list:MutableList<RepairServiceItem>? = null
)

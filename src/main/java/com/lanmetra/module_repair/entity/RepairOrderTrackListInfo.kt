/*
 * Holds an optional list of repair order track entries, which defaults to null when absent.
 */
package com.lanmetra.module_repair.entity

data class RepairOrderTrackListInfo(
    val list: List<RepairOrderTrackInfo>? = null
)

/*
 * Holds a nullable name and a check value, both kept as strings.
 */
package com.lanmetra.module_repair.entity

data class RepairToolBarItemInfo(
    val name:String? = null,
    val check:String? = null
)

/*
 * Holds a nullable list of tab items, null by default.
 */
package com.lanmetra.module_repair.entity

data class RepairClassifyTabData (
    var data:List<RepairClassifyTabItem>? = null
)

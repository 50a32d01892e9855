/*
 * Pairs an optional attribute title with its required, non-null list of values.
 */
package com.lanmetra.module_repair.entity

data class RepairModifyHitchInfo(
    val vals: List<RepairModifyHitchItemInfo>,
    val attr_title: String?= null
)

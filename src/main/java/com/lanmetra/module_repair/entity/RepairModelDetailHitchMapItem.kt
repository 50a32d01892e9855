/*
 * Groups hitch values under one attribute id and name, with a mutable hasSelected flag that starts
 * false.
 */
package com.lanmetra.module_repair.entity

data class RepairModelDetailHitchMapItem(
    var hasSelected: Boolean = false,
    var attr_id: String? = null,
    var attr_name: String? = null,
    var require_code: List<String?>? = null,
    var vals: List<RepairModelDetailHitchMapValsItem>? = null
)

/*
 * Records one modification as a title and reason, plus before and after snapshots of the model and
 * its attribute lists.
 */
package com.lanmetra.module_repair.entity

data class RepairModifyLogInfo(
    val title: String? = null,
    val reason: String? = null,
    val before_model_info: RepairModifyModelInfo? = null,
    val after_model_info: RepairModifyModelInfo? = null,
    val before_hitch_map: List<RepairModifyHitchInfo>? = null,
    val after_hitch_map: List<RepairModifyHitchInfo>? = null
)

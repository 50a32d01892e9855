/*
 * Repair-order commit result: order fields plus a list of flow steps, each field nullable and
 * defaulting to null.
 */
package com.lanmetra.module_repair.entity

data class RepairOrderCommitSuccessData constructor(
    var order_no: String? = null,
    var rep_time: String? = null,
    var kf_url: String? = null,
    var order_tips: String? = null,
    var title: String? = null,
    var sub_title: String? = null,
    var flow: List<RepairOrderCommitSuccessFlowItem>? = null
)

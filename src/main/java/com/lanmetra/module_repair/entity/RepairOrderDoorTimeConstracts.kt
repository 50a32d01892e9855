/*
 * Groups the types for picking a repair visit time. The response lists dates, each carrying time
 * strings in vals and a hasSelected flag, and a chosen date and time are joined into one parameter
 * string.
 */
package com.lanmetra.module_repair.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

class RepairOrderDoorTimeConstracts {
    data class RepairOrderDoorTimeResp constructor(
        var data: List<RepairOrderDoorTimeDateItem>? = null
    ) : BaseResponse()

    data class RepairOrderDoorTimeDateItem constructor(
        var date: String? = null,
        var show_date: String? = null,
        var comfirm_date: String? = null,
        var vals: List<String>? = null,
        var hasSelected: Boolean = false
    )

    data class RepairOrderDoorTimeTimeItem constructor(
        var time: String? = null,
        var hasSelected: Boolean = false
    )

    data class RepairOrderDoorTimeSelected constructor(
        var time: String? = null,
        var comfirm_date: String? = null,
        var date: String? = null
    ) {
        /**
         * Joins date and time with a single space, so date D and time T give "D T".
         */
        fun toParamsString(): String? = "$date $time"
    }


}

/*
 * Nests three layers for a search reply, a response holding a data object that holds a list of
 * result entries, and every field defaults to null.
 */
package com.lanmetra.module_repair.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

class RepairSearchResultContract {
    /**
     * Inherits the shared fields of BaseResponse and adds only the nullable data payload.
     */
    data class RepairSearchResultResp(
        var data: RepairSearchResultData? = null
    ) : BaseResponse()

    data class RepairSearchResultData(
        var data: MutableList<RepairSearchResultBean>? = null
    )

    data class RepairSearchResultBean(
        var model_id: String? = null,
        var model_name: String? = null,
        var category_id: String? = null
    )
}

/*
 * Nests the search response types: RepairSearchResp wraps RepairSearchData, whose list holds
 * RepairSearchBean model entries, and every field is a nullable var.
 */
package com.lanmetra.module_repair.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

class RepairSearchContract {

    data class RepairSearchResp(
        var data:RepairSearchData? = null
    ): BaseResponse()

    data class RepairSearchData(
        var list:List<RepairSearchBean>? = null
    )
    data class RepairSearchBean(
        var model_id: String? = null,
        var model_name: String? = null,
        var category_id: String? = null,
    )
}

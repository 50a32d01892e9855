/*
 * Extends BaseResponse with a nullable data field carrying a RepairMyCityData.
 */
package com.lanmetra.module_repair.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class RepairMyCityResp(
    var data:RepairMyCityData? = null
) : BaseResponse()

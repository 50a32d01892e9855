/*
 * Response wrapper adding one nullable RepairClassifyTabData payload to BaseResponse.
 */
package com.lanmetra.module_repair.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class RepairClassifyTabResp(
    var data: RepairClassifyTabData? = null
) : BaseResponse()

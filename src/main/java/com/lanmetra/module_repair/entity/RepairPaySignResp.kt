/*
 * Response wrapper around BaseResponse whose payment sign payload defaults to null when missing.
 */
package com.lanmetra.module_repair.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class RepairPaySignResp(
    val data: RepairPaySignInfo? = null
) : BaseResponse()

/*
 * Response wrapper carrying a nullable list of payment type entries on top of BaseResponse.
 */
package com.lanmetra.module_repair.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class RepairPayTypeResp(
    val data: List<RepairPayTypeInfo>? = null
) : BaseResponse()

/*
 * Extends BaseResponse and adds a required, non-null RepairCityInfo payload.
 */
package com.lanmetra.module_repair.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class RepairCityLitResp(
    val data: RepairCityInfo
) : BaseResponse(

)

/*
 * Extends BaseResponse and adds a nullable model-data payload.
 */
package com.lanmetra.module_repair.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class RepairClassifyModelResp (
    var data: RepairClassifyModelData? = null
) : BaseResponse()

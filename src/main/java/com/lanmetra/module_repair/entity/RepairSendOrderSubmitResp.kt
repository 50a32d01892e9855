/*
 * Extends BaseResponse with a nullable data field that holds the href payload.
 */
package com.lanmetra.module_repair.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class RepairSendOrderSubmitResp(
    var data: RepairSendOrderSubmitData? = null
) : BaseResponse()

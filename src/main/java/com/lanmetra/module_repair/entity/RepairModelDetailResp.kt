/*
 * Response wrapper whose nullable data field carries the model detail payload.
 */
package com.lanmetra.module_repair.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class RepairModelDetailResp (
    var data : RepairModelDetailData? = null): BaseResponse()
{
}

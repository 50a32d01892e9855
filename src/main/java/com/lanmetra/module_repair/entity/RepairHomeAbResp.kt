/*
 * Extends BaseResponse with a nullable RepairHomeAbData payload, which is null by default.
 */
package com.lanmetra.module_repair.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class RepairHomeAbResp (
    var data:RepairHomeAbData? = null
):BaseResponse(){}

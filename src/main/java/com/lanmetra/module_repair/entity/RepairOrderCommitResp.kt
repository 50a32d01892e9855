/*
 * Extends BaseResponse with a nullable data field carrying a RepairOrderCommitData.
 */
package com.lanmetra.module_repair.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class RepairOrderCommitResp(
    var data:RepairOrderCommitData? = null
) : BaseResponse()

/*
 * Carries the commit-result data in a BaseResponse subclass; data defaults to null.
 */
package com.lanmetra.module_repair.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class RepairOrderCommitSuccessResp constructor(
    var data: RepairOrderCommitSuccessData? = null
) : BaseResponse()

/*
 * Response wrapper that adds a required, non-null track list payload to the BaseResponse fields.
 */
package com.lanmetra.module_repair.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class RepairOrderTrackResp(
    val data: RepairOrderTrackListInfo
):BaseResponse()

/*
 * Wraps RecVipServeInfo in a BaseResponse; data is mutable and null when absent.
 */
package com.ralbenor.platformsdk.components.module_recycle

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class RecVipServeResp (
        var data : RecVipServeInfo? = null
) : BaseResponse()

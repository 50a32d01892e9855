/*
 * Response type that adds a nullable sign-info payload in data to BaseResponse.
 */
package com.ralbenor.module_recycle.bean.data

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class RecWXScoreSignResp(
        val data: RecWxScoreSignInfo? = null
) : BaseResponse()

/*
 * Response type that adds a nullable submit-dialog payload in data to BaseResponse.
 */
package com.ralbenor.module_recycle.bean.data

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class RecSubmitDialogResp(
        val data: RecSubmitDialogInfo? = null
) : BaseResponse()

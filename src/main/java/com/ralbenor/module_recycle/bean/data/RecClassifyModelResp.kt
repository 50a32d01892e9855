/*
 * Wraps an optional RecClassifyModelInfo payload in a BaseResponse subclass.
 */
package com.ralbenor.module_recycle.bean.data

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class RecClassifyModelResp(
        val data: RecClassifyModelInfo? = null
) : BaseResponse()

/*
 * Extends BaseResponse with an optional RecClassifyCategoryInfo payload that is null by default.
 */
package com.ralbenor.module_recycle.bean.data

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class RecClassifyCategoryResp(
        val data: RecClassifyCategoryInfo? = null
): BaseResponse() {
}

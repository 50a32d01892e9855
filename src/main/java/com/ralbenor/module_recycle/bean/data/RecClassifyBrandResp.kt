/*
 * Extends BaseResponse with a nullable list of RecClassifyBrandInfo that defaults to null, not
 * empty.
 */
package com.ralbenor.module_recycle.bean.data

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class RecClassifyBrandResp(
        val data: List<RecClassifyBrandInfo>? = null
): BaseResponse() {
}

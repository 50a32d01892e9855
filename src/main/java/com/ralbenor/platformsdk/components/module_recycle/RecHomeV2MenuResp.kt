/*
 * Response wrapper whose menu data defaults to null when not supplied.
 */
package com.ralbenor.platformsdk.components.module_recycle

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class RecHomeV2MenuResp(val data: RecHomeV2MenuData? = null) : BaseResponse() {
}

/*
 * Response wrapper whose home info defaults to null when not supplied.
 */
package com.ralbenor.platformsdk.components.module_recycle

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class RecHomeRespV3(val data: RecHomeInfoV3? = null) : BaseResponse() {
}

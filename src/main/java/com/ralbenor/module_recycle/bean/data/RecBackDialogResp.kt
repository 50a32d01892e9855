/*
 * Adds a nullable BackDialogInfo payload to BaseResponse, which stays null when not supplied.
 */
package com.ralbenor.module_recycle.bean.data

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class RecBackDialogResp (
        val data: BackDialogInfo? = null
): BaseResponse() {
}

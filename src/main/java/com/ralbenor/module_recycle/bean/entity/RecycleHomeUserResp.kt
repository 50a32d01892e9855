/*
 * Extends BaseResponse with one nullable data field that holds a RecycleHomeUserData.
 */
package com.ralbenor.module_recycle.bean.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class RecycleHomeUserResp(
    var data: RecycleHomeUserData? = null
) : BaseResponse()

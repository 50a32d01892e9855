package com.ralbenor.module_recycle.bean.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

/**
 * Description: 新用户红包
 */
data class RecNewUserRedPackResp(val data: RecNewUserRedPackInfo? = null) : BaseResponse()

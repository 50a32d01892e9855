/*
 * Plain response class, with no generated equals or copy, whose data is a nullable string.
 */
package com.ralbenor.module_recycle.bean.data

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

class SMSCodeSendResp(val data: String? = null) : BaseResponse()

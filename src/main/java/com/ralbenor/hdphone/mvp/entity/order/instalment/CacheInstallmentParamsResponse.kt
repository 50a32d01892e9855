/*
 * Response type for caching instalment parameters, adding no fields beyond BaseResponse.
 */
package com.ralbenor.hdphone.mvp.entity.order.instalment

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

class CacheInstallmentParamsResponse : BaseResponse()

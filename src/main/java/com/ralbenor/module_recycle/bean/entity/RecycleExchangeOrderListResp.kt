/*
 * Wraps an optional exchange order page in the shared BaseResponse.
 */
package com.ralbenor.module_recycle.bean.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class RecycleExchangeOrderListResp(var data: RecycleExchangeOrderInfo? = null) : BaseResponse()

/*
 * A BaseResponse whose data field carries an optional QueryOrderInfo that is null by default.
 */
package com.ralbenor.module_recycle.bean.data

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class QueryCreditOrderResp(val data: QueryOrderInfo? = null) : BaseResponse()

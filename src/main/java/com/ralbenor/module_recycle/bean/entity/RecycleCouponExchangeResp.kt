/*
 * Adds nullable coupon exchange data, default null, to the shared response base.
 */
package com.ralbenor.module_recycle.bean.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class RecycleCouponExchangeResp(
    var data: RecycleCouponExchangeData? = null
): BaseResponse()

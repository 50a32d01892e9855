/*
 * Adds the coupon payload to BaseResponse; data defaults to null.
 */
package com.ralbenor.platformsdk.components.module_recycle

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class RecHomeCouponRespV3(val data: RecHomeCouponInfoV3? = null) :BaseResponse()

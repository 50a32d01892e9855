/*
 * Wraps an optional RecCouponCenterPaySignInfo payload in a BaseResponse subclass.
 */
package com.ralbenor.module_recycle.bean.data

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class RecCouponCenterPaySignResp(
        val data: RecCouponCenterPaySignInfo? = null
) : BaseResponse()

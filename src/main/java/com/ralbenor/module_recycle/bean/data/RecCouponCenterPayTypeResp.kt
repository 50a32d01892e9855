/*
 * Carries the list of payment options inside a BaseResponse subclass.
 */
package com.ralbenor.module_recycle.bean.data

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

/**
 * A null data is distinct from an empty list.
 */
data class RecCouponCenterPayTypeResp(
        val data: List<RecCouponCenterPayTypeInfo>? = null
) : BaseResponse()

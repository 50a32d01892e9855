/*
 * Holds a response's list of FiltrateTypeData and an optional DataBean, extending BaseResponse.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class FiltrateBrandDataResp(
    val data: List<FiltrateTypeData>,
    val respData: DataBean? = null
) : BaseResponse()

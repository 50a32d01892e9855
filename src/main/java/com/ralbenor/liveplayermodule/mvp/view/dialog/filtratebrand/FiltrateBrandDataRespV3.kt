package com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

/**
 * Describe: 品牌筛选
 */
data class FiltrateBrandDataRespV3(
    val data: List<FiltrateTypeDataV3>
) : BaseResponse()

package com.lanmetra.module_repair.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

/**
 * 价格接口返回数据
 */

data class RepairModelPricingResp (
    var data: RepairModelPricingData? = null):BaseResponse()

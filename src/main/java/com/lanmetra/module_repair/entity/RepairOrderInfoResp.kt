/*
 * Response body that carries one repair order's details, or null when absent.
 */
package com.lanmetra.module_repair.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class RepairOrderInfoResp(val data: RepairOrderInfo? = null) : BaseResponse()

/*
 * Same BaseResponse wrapper shape, carrying a nullable RepairHomeInfo as data.
 */
package com.lanmetra.module_repair.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class RepairHomeResp(val data: RepairHomeInfo? = null): BaseResponse()

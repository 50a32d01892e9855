/*
 * Extends BaseResponse with a nullable data payload of type RepairHomeMenuData.
 */
package com.lanmetra.module_repair.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class RepairHomeMenuResp(val data: RepairHomeMenuData? = null): BaseResponse()

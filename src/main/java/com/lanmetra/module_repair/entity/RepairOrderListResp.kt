/*
 * Response body that wraps a nullable page of repair orders.
 */
package com.lanmetra.module_repair.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class RepairOrderListResp(val data: RepairOrderListInfo? = null): BaseResponse()

/*
 * Response wrapper whose optional data field holds the list of modification log entries.
 */
package com.lanmetra.module_repair.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class RepairModifyLogResp(val data: List<RepairModifyLogInfo>?= null):BaseResponse()

/*
 * Adds a nullable RepairGetOrderCommitData payload to BaseResponse; data stays null unless it is
 * set.
 */
package com.lanmetra.module_repair.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class RepairGetOrderCommitResp (
    var data:RepairGetOrderCommitData? = null
): BaseResponse() {

}

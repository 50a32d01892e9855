/*
 * Extends BaseResponse with a nullable, mutable RepairClassifyBrandData payload that defaults to
 * null.
 */
package com.lanmetra.module_repair.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class RepairClassifyBrandResp(var data: RepairClassifyBrandData? = null) : BaseResponse()

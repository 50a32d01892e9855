/*
 * Response type that adds an optional RecycleAssessmentLimitInfo payload to the BaseResponse
 * fields.
 */
package com.ralbenor.module_recycle.bean.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class RecycleAssessmentCheckLimitTimesResp(var data: RecycleAssessmentLimitInfo? = null) :
    BaseResponse()

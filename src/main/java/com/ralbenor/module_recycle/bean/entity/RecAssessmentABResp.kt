package com.ralbenor.module_recycle.bean.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

/**
 * Description:排位估价 AB实验
 */
data class RecAssessmentABResp(var data: RecAssessmentABInfo? = null) : BaseResponse()

package com.ralbenor.module_recycle.bean.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

/**
 * 评估拍照进入评估报告返回数据类
 */
data class RecycleAssessmentResp(
    var data: RecycleAssessmentInfo? = null
): BaseResponse()

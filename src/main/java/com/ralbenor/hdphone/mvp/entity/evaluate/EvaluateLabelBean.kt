/*
 * Response body for evaluation labels; callers must null-check both data and its tags list.
 */
package com.ralbenor.hdphone.mvp.entity.evaluate

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

/**
 *
 * Use for: 评价标签
 *
 */
class EvaluateLabelBean : BaseResponse() {

    var data: DataBean? = null

    data class DataBean(var tags: List<String>?)
}

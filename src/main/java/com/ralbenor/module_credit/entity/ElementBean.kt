/*
 * Response extending BaseResponse with a nested data payload holding a Message and code string.
 */
package com.ralbenor.module_credit.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

class ElementBean : BaseResponse() {

    var data: DataBean? = null

    class DataBean {

        var Message: String? = null

        var code: String? = null
    }
}

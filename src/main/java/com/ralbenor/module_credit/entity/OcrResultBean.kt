/*
 * Response model whose nullable data carries four nullable strings; unlike LinkManBean, it is not
 * Serializable.
 */
package com.ralbenor.module_credit.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

class OcrResultBean : BaseResponse() {
    var data: DataBean? = null

    class DataBean {
        var code: String? = null
        var title: String? = null
        var content: String? = null
        var sub_content:String? = null
    }
}

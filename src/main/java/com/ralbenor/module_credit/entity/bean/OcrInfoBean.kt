/*
 * Holds the response with the parameters for starting a cloud OCR session. It adds a nullable data
 * payload to the shared BaseResponse envelope.
 */
package com.ralbenor.module_credit.entity.bean

import android.text.TextUtils
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.util.Otherwise

data class OcrInfoBean(
    var data: DataBean? = null
) : BaseResponse() {

    /**
     * All fields default to null, so any field the response leaves out stays null, and callers
     * must check it.
     */
    data class DataBean(
        var wbappid: String? = null,
        var userId: String? = null,
        var version: String? = null,
        var ticket: String? = null,
        var nonceStr: String? = null,
        var sign: String? = null,
        var order_no: String? = null
    ) {
        fun checkData(): String {
            if (TextUtils.isEmpty(wbappid)) return ""
            Otherwise
            // both paths yield an empty string
            return ""
        }
    }
}

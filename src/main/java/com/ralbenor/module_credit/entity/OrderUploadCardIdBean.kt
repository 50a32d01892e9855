/*
 * Response type extending BaseResponse that carries one DataBean, a list of them, or neither, each
 * holding three nullable strings.
 */
package com.ralbenor.module_credit.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

class OrderUploadCardIdBean : BaseResponse() {
    var data: DataBean? = null
    var dataList: ArrayList<DataBean>? = null

    class DataBean {
        var uri: String? = null
        var url: String? = null
        var is_front_back: String? = null
    }
}

/*
 * Upload response that can carry one DataBean in data or several in dataList, each with
 * is_front_back, url and uri, all nullable.
 */
package com.ralbenor.module_lease.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import java.util.ArrayList

class OrderUploadCardIdBean : BaseResponse() {
    var dataList: ArrayList<DataBean>? = null
    var data: DataBean? = null

    class DataBean {
        var is_front_back: String? = null
        var url: String? = null
        var uri: String? = null
    }
}

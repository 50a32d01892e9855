/*
 * Response model whose nested data holds devtoken, url and device_box strings, each defaulting to
 * empty.
 */
package com.ralbenor.hdphone.mvp.entity.lease

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

class DeviceTokenBean : BaseResponse() {
    var data: DataBean? = null

    class DataBean {
        var devtoken: String? = ""
        var url: String? = ""
        var device_box: String? = ""
    }
}

/*
 * Response type extending BaseResponse; its data payload, null until set, carries three
 * device-token string fields.
 */
package com.ralbenor.module_credit.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

class DeviceTokenBean : BaseResponse() {

    var data: DataBean? = null

    class DataBean {

        var device_box: String? = null

        var devtoken: String? = null

        var url: String? = null
    }
}

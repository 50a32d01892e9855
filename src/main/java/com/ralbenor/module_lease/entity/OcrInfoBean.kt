/*
 * Response carrying the signed parameters for an OCR call: app id, user, version, ticket, nonce,
 * sign and order number. Every field is nullable and defaults to null, so callers must check each
 * value.
 */
package com.ralbenor.module_lease.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

data class OcrInfoBean(
    var data: DataBean? = null
) : BaseResponse() {
    data class DataBean(
        //公共号APPID
        var wbappid: String? = null,
        //用户信息
        var userId: String? = null,
        var version: String? = null,
        //票据
        var ticket: String? = null,
        //随机数
        var nonceStr: String? = null,
        //签名
        var sign: String? = null,
        //订单号
        var order_no: String? = null,
    )
}

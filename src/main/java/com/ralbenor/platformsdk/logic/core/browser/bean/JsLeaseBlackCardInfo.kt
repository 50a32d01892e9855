/*
 * Plain class with two mutable fields that start as null; it is not a data class, so its equals
 * compares identity.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean

/**
 * @Description 穿戴商城-租赁-下单页-半年免息购卡弹窗
 */
class JsLeaseBlackCardInfo {
    var vipType: String? = null
    var type: Int? = null
}

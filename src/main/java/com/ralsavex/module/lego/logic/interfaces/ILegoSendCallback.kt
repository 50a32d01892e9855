package com.ralsavex.module.lego.logic.interfaces

/**
 * Result of one report upload; response is the returned string.
 */
interface ILegoSendCallback {

    /**
     * 数据上报结果回调
     * @param success 是否上报成功
     * @param response 返回的字符串
     */
    fun onResult(success: Boolean, response: String)
}

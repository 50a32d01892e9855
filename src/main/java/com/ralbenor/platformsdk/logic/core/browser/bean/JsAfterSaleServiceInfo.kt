package com.ralbenor.platformsdk.logic.core.browser.bean

/**
 * @Description : js传值--售后服务
 */
data class JsAfterSaleServiceInfo(

    // 订单号
    var orderId: String?)

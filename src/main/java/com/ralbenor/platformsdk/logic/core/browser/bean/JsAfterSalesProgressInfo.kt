package com.ralbenor.platformsdk.logic.core.browser.bean

/**
 * @Description : js传值--售后单进度参数
 */
data class JsAfterSalesProgressInfo(
    //售后单，售后单ID
    var afterId: String?)

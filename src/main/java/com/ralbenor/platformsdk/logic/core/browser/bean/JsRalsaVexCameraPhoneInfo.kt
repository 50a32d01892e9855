/*
 * Mutable camera photo result; statusCode starts at 0 and every other field at null.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean

class JsRalsaVexCameraPhoneInfo {
    /**
     * {"statusCode":XXX,"statusText":"XXX","photoBase64":"XXX","photoString":"图片"}
     */
    var statusCode: Int = 0
    /**
     * The two photo fields are set independently.
     */
    var photoBase64: String? = null
    var photoString: String? = null
    var statusText: String? = null

    // 用于标记拍照更新进度
    var progress: String? = null

    // 拍照结果
    var msg: String? = null
}

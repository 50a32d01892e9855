/*
 * Carries an image-upload result: statusCode starting at 0, statusText, and a nullable list of
 * ImageInfo entries holding one URL each.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean

class JsRalsaVexUploadImageInfo {
    /** {
     * statusCode:XXX,
     * statusText:"XXX",
     * imageList:[{imageUrl:"图片地址"},{imageUrl:"图片地址"}]}
     */
    var imageList: List<ImageInfo>? = null
    // 2-成功 -1-失败 0-取消
    var statusCode: Int = 0
    // 返回码描述信息
    var statusText: String? = null

    class ImageInfo {
        var imageUrl: String? = null
    }

}

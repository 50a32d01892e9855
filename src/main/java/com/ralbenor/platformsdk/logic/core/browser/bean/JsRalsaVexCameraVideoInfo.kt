package com.ralbenor.platformsdk.logic.core.browser.bean

/**
 * 拍摄 {"photoString":"图片","videoString":"视频","converBase64":"base64", "photoString":"图片"}
 */
class JsRalsaVexCameraVideoInfo {
    /**
     * 返回码，定义如下：
     * 2-成功
     * -1-失败
     * 0-取消
     */
    var statusCode: Int? = 0

    /**
     * 返回码描述信息
     */
    var statusText: String? = null

    /**
     * 拍照-图片 data
     */
    var photoString: String? = null

    /**
     * videoCoverString(JS->H5自动转换，无需H5转换)
     */
    var videoCoverString: String? = null

    /**
     * 视频  data
     */
    var videoString: String? = null

    /**
     * 视频-建议让视频截屏图片转 base数据 给 JS
     */
    var converBase64: String? = null

}

package com.ralbenor.platformsdk.logic.core.browser.bean

class JsRalsaVexUploadVideoInfo {
    /**
     * {statusCode:XXX,
     * statusText:"XXX",
     * imageList:[{imageUrl:"图片地址"},{imageUrl:"图片地址"}],
     * videoList:[{
     * videoUr:1, //视频地址
     * videoMD5:2, //视频的MD5
     * coverUrl:3, //封面地址
     * coverMD5:4, //封面的MD5
     * duration:5, //视频时长
     * size:6, //视频大小
     * coverWidth:7,//视频封面的宽度
     * coverHeight:8,//视频封面的高度
     * }]
     * }
     */
    /**
     * 返回码，定义如下：
     * 2-成功
     * -1-失败
     * 0-取消
     */
    var statusCode: Int = 0
    /**
     * Both lists may be null independently; a result can carry images, videos, or neither.
     */
    var imageList: List<ImageInfo>? = null
    var videoList: List<VideoInfo>? = null
    /**
     * 返回码描述信息
     */
    var statusText: String? = null

    /**
     * Separate from the image class in JsRalsaVexUploadImageInfo, so the two can change
     * independently.
     */
    class ImageInfo {
        /**
         * 图片地址
         */
        var imageUrl: String? = null
    }

    /**
     * Every field is a String, including size, duration and cover dimensions, so numeric values
     * reach the page as text.
     */
    class VideoInfo {
        /**
         * 视频地址
         */
        var videoUrl: String? = null
        /**
         * 视频的MD5
         */
        var videoMD5: String? = null
        /**
         * 封面地址
         */
        var coverUrl: String? = null
        /**
         * 封面的MD5
         */
        var coverMD5: String? = null
        /**
         * 视频大小
         */
        var size: String? = null
        /**
         * 视频时长
         */
        var duration: String? = null
        /**
         * 封面宽度
         */
        var coverWidth: String? = null
        /**
         * 封面高度
         */
        var coverHeight: String? = null
    }
}

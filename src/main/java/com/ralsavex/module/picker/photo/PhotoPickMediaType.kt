package com.ralsavex.module.picker.photo

/**
 * 相册选择时的媒体类型选项。
 *
 * 用于通过 Intent 的 MIME type 控制系统相册选择器展示哪些媒体类型。
 */
enum class PhotoPickMediaType(val mimeType: String?) {
    /**
     * Setting this MIME type on the intent narrows the picker to images only.
     */
    IMAGE_ONLY("image/*"),
    /**
     * Setting this MIME type on the intent narrows the picker to videos only.
     */
    VIDEO_ONLY("video/*"),

    /** 不限定 MIME，仅依赖 ACTION_PICK_IMAGES 默认支持图片/视频的列举。 */
    IMAGE_AND_VIDEO(null)
}

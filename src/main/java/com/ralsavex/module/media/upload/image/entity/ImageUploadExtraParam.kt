/*
 * A mutable, open holder of optional settings that travel with an image upload; @Keep stops code
 * shrinking from removing or renaming it, and every field starts as null or -1 until a caller sets
 * it.
 */
package com.ralsavex.module.media.upload.image.entity

import androidx.annotation.Keep

@Keep
open class ImageUploadExtraParam {
    /**
     *@description 用于上传的路径
     */
    var path: String? = null

    /**
     *@description 用于渲染S个人头部图塔
     */
    var fileUrl: String? = null

    /**
     *@description md5
     */
    var sign: String? = null

    /**
     *@description 水印图片后的md5
     */
    var pathSign: String? = null

    /**
     *@description 压缩图片
     */
    var multipartFile: ByteArray? = null

    /**
     *@description 水印图片后的问题件
     */
    var waterMarkMultipartFile: ByteArray? = null

    var businessType: String? = null

    /**
     * Width, height, scale, quality and rotate all default to -1, and nothing in this class
     * assigns them.
     */
    var widthSize: Int = -1

    var heightSize: Int = -1

    var scale: Double = -1.0

    var outputQuality: Double = -1.0

    var rotate: Double = -1.0
    /**
     *@description 图片的后缀
     */
    var outputFormat: String? = null
}

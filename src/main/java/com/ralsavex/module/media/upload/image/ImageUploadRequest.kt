package com.ralsavex.module.media.upload.image

import android.content.Context
import com.ralsavex.module.media.upload.base.UploadRequest
import com.ralsavex.module.media.upload.image.entity.ImageUploadExtraParam
import java.io.File

/**
 * 用于执行图片上传操作的信息实体
 *
 * @param context 上下文
 * @param uploadScene 业务场景标识
 * @param uploadFile 上传文件
 * @param maxSize 本地压缩 最大体积限制
 * @param maxSizeWithoutCompressMB 本地压缩 不压缩图片最大体积限制（单位：mb）
 * @param maxBoundary 本地压缩 最大边长限制
 * @param extraParam 上传时传递的额外参数
 * @param needCompress 是否进行本地压缩
 * @param imageSideLengthMaxLimit 上传图片宽高像素最大限制
 * @param uploadUrl 指定图片上传url
 */
class ImageUploadRequest @JvmOverloads constructor(
    context: Context,
    uploadScene: String,
    uploadFile: File,
    /**
     * 本地压缩 最大边长限制
     */
    val maxBoundary: Float? = null,
    /**
     * 上传时传递的额外参数
     */
    val extraParam: ImageUploadExtraParam? = null
) : UploadRequest(
    context,
    uploadScene,
    uploadFile
) {

    /**
     * 本地压缩 最大体积限制
     */
    var maxSize: Int? = null

    /**
     * “本地压缩 不压缩图片” 最大体积限制（单位：mb）
     */
    var maxSizeWithoutCompressMB: Int? = null

    /**
     * 是否进行本地压缩
     */
    var needCompress: Boolean? = null

    /**
     * 指定图片上传url
     */
    var uploadUrl: String? = null

    /**
     * Upper limit on uploaded image width and height in pixels; null unless set here or through
     * the internal constructor.
     */
    var imageSideLengthMaxLimit: Float? = null

    /**
     * Internal overload where maxBoundary and extraParam are non-null, unlike the public
     * constructor's nullable defaults. It also takes uploadUrl and imageSideLengthMaxLimit, which
     * the public constructors leave null.
     */
    internal constructor(
        context: Context, uploadScene: String,
        uploadFile: File,
        maxBoundary: Float, extraParam: ImageUploadExtraParam,
        uploadUrl: String?, imageSideLengthMaxLimit: Float?
    ) : this(context, uploadScene, uploadFile, maxBoundary, extraParam) {
        // Runs after the delegated constructor and the property initializers, so these values
        // replace the null defaults; passing null keeps them null.
        this.uploadUrl = uploadUrl
        this.imageSideLengthMaxLimit = imageSideLengthMaxLimit
    }

}

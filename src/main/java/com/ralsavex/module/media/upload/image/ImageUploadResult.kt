package com.ralsavex.module.media.upload.image

import com.ralsavex.module.media.upload.base.UploadResult

/**
 * 图片上传成功回调的数据实体
 */
class ImageUploadResult(
    url: String,

    /**
     * 压缩图片MD5
     */
    val md5: String,
    /**
     * 压缩图片pHash
     */
    val phash: String,

    /**
     * 压缩图片宽度
     */
    val width: Int,
    /**
     * 压缩图片高度
     */
    val height: Int,

    /**
     * 源图MD5
     */
    val originMd5: String,
    /**
     * 源图pHash
     */
    val originPHash: String,

    /**
     * 源图宽度
     */
    val originWidth: Int,
    /**
     * 源图高度
     */
    val originHeight: Int,

    val isNewCdnApi: Boolean = false,
    val newApiImageInfo: NewApiImageInfo? = null
) : UploadResult(url)

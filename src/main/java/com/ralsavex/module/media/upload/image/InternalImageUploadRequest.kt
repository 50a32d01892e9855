package com.ralsavex.module.media.upload.image

import java.io.File

/**
 * 内部使用的图片上传请求
 *
 * @param file 待上传的文件
 * @param md5 文件的md5值
 * @param phash 文件的phash值
 * @param width 文件的宽度
 * @param height 文件的高度
 * @param originFile 原始文件
 * @param originMd5 原始文件的md5值
 * @param originPHash 原始文件的phash值
 * @param originWidth 原始文件的宽度
 * @param originHeight 原始文件的高度
 *
 */
class InternalImageUploadRequest(
    val file: File,
    val md5: String,
    val phash: String,
    val width: Int,
    val height: Int,
    val originFile: File,
    val originMd5: String,
    val originPHash: String,
    val originWidth: Int,
    val originHeight: Int
) {

    /**
     * This is used in the warning log in run, which prints both the uploaded and the original file
     * details.
     */
    override fun toString(): String {
        return "file=$file, md5='$md5', phash='$phash', width=$width, height=$height" +
            ", originFile=$originFile, originMd5='$originMd5', originPHash='$originPHash'" +
            ", originWidth=$originWidth, originHeight=$originHeight"
    }
}

/*
 * Turns a URL, file or byte array into image data for sharing by first staging it as a temporary
 * file in a share cache directory. The private constructor is reached only through the companion
 * factories, which fix the source to one of these three types. toFile hands back that staged copy,
 * and the caller keeps it. toBytes stages the copy, reads or re-encodes it within the given size
 * limits, then deletes the copy.
 */
package com.ralsavex.module.share.source

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment

import com.ralsavex.module.share.util.ShareInternalImageUtils

import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import kotlin.math.max

/**
 * 要分享的文件来源
 * @param source 分享文件来源，支持String（文件下载URL）、File、ByteArray三种类型
 * @property customDownloader 自定义原始文件下载器，用于下载自定义来源文件（如网络文件）
 */
class ShareImageSource private constructor(val source: Any) {
    /**
     * Consulted only for String sources; when set, the built-in download is skipped entirely.
     */
    var customDownloader: IDownloader? = null

    /**
     * @param maxWidthOrHeight 如果源数据的宽/高超过maxWidthOrHeight，将会按最长的一条边（高或宽）等比缩减，输出结果与原数据比例一致
     *    该参数默认值为Int.MAX_VALUE，0/负数/默认值时不按该参数缩放，需要压缩时以屏幕宽高的较大值为准
     */
    private fun fileToBytes(context: Context, imageFile: File, maxWidthOrHeight: Int = Int.MAX_VALUE, maxByteSize: Int = Int.MAX_VALUE): ByteArray {
        if (!imageFile.exists()) {
            throw RuntimeException("图片文件不存在")
        }
        if (isUnLimitedSource(maxWidthOrHeight, maxByteSize, imageFile.length())) {
            return imageFile.readBytes()
        }
        val imagePath = imageFile.absolutePath
        val options = BitmapFactory.Options()
        // The bounds-only pass reads the width and height without allocating pixels, so the sample
        // factor can be chosen before the real decode.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options)
        val imgWidth = options.outWidth
        val imgHeight = options.outHeight
        if (imgWidth <= 0 || imgHeight <= 0) {
            throw RuntimeException("图片解析失败: code 201")
        }
        val imgMaxEdge = max(imgWidth, imgHeight)
        // Integer division floored at 1. For example, a 4000-pixel longest edge with a 1080 limit
        // gives 4000 / 1080 = 3, while a 900-pixel edge gives 0, which is raised to 1. With no
        // dimension limit, the larger screen side is the target, because this path is only reached
        // when a byte limit applies.
        val radio = if (maxWidthOrHeight <= 0 || maxWidthOrHeight >= Int.MAX_VALUE) {
            val dm = context.resources.displayMetrics
            max(imgMaxEdge / max(dm.widthPixels, dm.heightPixels), 1)
        } else {
            max(imgMaxEdge / maxWidthOrHeight, 1)
        }
        options.inSampleSize = radio
        options.inJustDecodeBounds = false
        var bitmap: Bitmap? = null
        var targetBytes: ByteArray
        try {
            bitmap = BitmapFactory.decodeFile(imagePath, options)
            if (bitmap == null || options.outWidth <= 0 || options.outHeight <= 0) {
                throw RuntimeException("图片解析失败: code 202")
            }

            targetBytes = ShareInternalImageUtils.bitmapToByteArray(bitmap)
            var quality: Int
            // Quality drops 90, 80, … down to 10, so there are at most nine attempts. If even
            // quality 10 exceeds maxByteSize, that last encoding is returned anyway.
            if (targetBytes.size > maxByteSize) {
                quality = 100
                do {
                    quality -= 10
                    targetBytes = ShareInternalImageUtils.bitmapToByteArray(bitmap, Bitmap.CompressFormat.JPEG, quality)
                } while (targetBytes.size > maxByteSize && quality > 10)
            }
        } finally {
            // Frees the decoded pixels on both success and failure, after the bytes have been
            // produced.
            bitmap?.recycle()
        }
        return targetBytes
    }

    @Throws(IOException::class)
    private fun transformInputToTmpFile(context: Context): File {
        var outputFile: File? = null
        when(source) {
            is File -> {
                outputFile = ShareInternalImageUtils.createTmpFile(getShareImageCacheDir(context), source.extension)
                // Copies instead of using the caller's file, so toBytes can delete its temporary
                // file without touching the original.
                source.copyTo(outputFile, true)
            }
            is ByteArray -> {
                outputFile = ShareInternalImageUtils.createTmpFile(getShareImageCacheDir(context))
                outputFile.writeBytes(source)
            }
            is String -> {
                val extension = try {
                    val uri = Uri.parse(source)
                    // Takes the text after the last dot of the URL path, or an empty string if
                    // there is no dot. Any parse failure yields null.
                    uri.path?.substringAfterLast('.', "")
                } catch (ignore: Throwable) { null }
                outputFile = ShareInternalImageUtils.createTmpFile(getShareImageCacheDir(context), extension)
                // Only a null downloader falls back to the built-in download; a custom downloader
                // that returns false leads straight to the exception.
                val downloadResult = customDownloader?.downloadFile(source, outputFile) ?: ShareInternalImageUtils.downloadFile(source, outputFile)
                if (!downloadResult) {
                    throw RuntimeException("图片下载失败")
                }
            }
            else -> throw IllegalArgumentException("不支持的图片数据类型")
        }
        return outputFile
    }

    /**
     * 将本分享文件来源转换为ByteArray
     * @param maxWidthOrHeight 如果源数据的宽/高超过maxWidthOrHeight，将会按最长的一条边（高或宽）等比缩减，输出结果与原数据比例一致
     *    该参数默认值为Int.MAX_VALUE，0/负数/默认值时不按该参数缩放，需要压缩时以屏幕宽高的较大值为准
     */
    @Throws(IOException::class)
    fun toBytes(context: Context, maxWidthOrHeight: Int = Int.MAX_VALUE, maxByteSize: Int = Int.MAX_VALUE): ByteArray {
        var tmpFile: File? = null
        try {
            tmpFile = transformInputToTmpFile(context)
            // The finally block deletes the temporary file whether conversion succeeds or throws.
            return fileToBytes(context, tmpFile, maxWidthOrHeight, maxByteSize)
        } finally {
            ShareInternalImageUtils.deleteFile(tmpFile)
        }
    }

    /**
     * 将本分享文件来源转换为File
     * @return 缓存目录中的临时文件
     */
    @Throws(IOException::class)
    fun toFile(context: Context): File {
        // Each call creates a new copy in the cache directory, and deleting it is left to the
        // caller.
        return transformInputToTmpFile(context)
    }

    override fun toString(): String {
        return source.toString()
    }

    private fun isUnLimitedSource(maxWidthOrHeight: Int, maxByteSize: Int, byteSize: Long): Boolean {
        // Zero, negative and Int.MAX_VALUE all mean no limit. For example, a 300000-byte file with
        // maxByteSize 500000 and the default edge limit is returned as raw bytes.
        val isUnlimitedSize = maxWidthOrHeight <= 0 || maxWidthOrHeight == Int.MAX_VALUE
        // maxByteSize <= 0 或 >= byteSize均视为没有压缩需求
        val isUnlimitedBytes = maxByteSize <= 0 || maxByteSize == Int.MAX_VALUE || maxByteSize >= byteSize
        return isUnlimitedSize && isUnlimitedBytes
    }

    companion object {
        /**
         * 以图片URL创建，URL为空时返回null
         */
        @JvmStatic
        fun url(imageUrl: String?): ShareImageSource? {
            // Both null and "" return null, so callers must handle a missing source.
            return if (imageUrl.isNullOrEmpty()) null
                else ShareImageSource(imageUrl)
        }

        /**
         * 以图片文件创建
         */
        @JvmStatic
        fun file(imageFile: File): ShareImageSource {
            return ShareImageSource(imageFile)
        }

        /**
         * 以图片数据创建
         */
        @JvmStatic
        fun bytes(imageBytes: ByteArray): ShareImageSource {
            return ShareImageSource(imageBytes)
        }

        /**
         * 外部存储可用时使用外部缓存目录，否则使用内部缓存目录
         */
        fun getShareImageCacheDir(context: Context): File {
            // Uses a "share_data" subdirectory of the external cache when external storage is
            // mounted, and of the internal cache otherwise. The directory is created if absent.
            val cacheDir = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                File(context.externalCacheDir, "share_data")
            } else {
                File(context.cacheDir, "share_data")
            }
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
            return cacheDir
        }
    }

    /**
     * Returns true once destFile holds the downloaded content. False makes staging throw a
     * download-failure exception.
     */
    fun interface IDownloader {
        @Throws(UnsupportedEncodingException::class)
        fun downloadFile(url: String, destFile: File): Boolean
    }
}

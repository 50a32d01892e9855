/*
 * Stages a video given as a URL, file or byte array into a temporary file in a share cache
 * directory. The private constructor is reached only through the companion factories, which limit
 * the source to those three types. Staging works the same way as for images, but there is no byte
 * conversion. toFile is the only output, and the caller owns the returned file.
 */
package com.ralsavex.module.share.source

import android.content.Context
import android.net.Uri
import android.os.Environment

import com.ralsavex.module.share.util.ShareInternalImageUtils

import java.io.File
import java.io.IOException

class ShareVideoSource private constructor(val source: Any) {
    /**
     * Used only for String sources; when set, it replaces the built-in download.
     */
    var customDownloader: IDownloader? = null

    @Throws(IOException::class)
    private fun transformInputToTmpFile(context: Context): File {
        var outputFile: File? = null
        when(source) {
            is File -> {
                outputFile = ShareInternalImageUtils.createTmpFile(getShareImageCacheDir(context), source.extension)
                // Copying with overwrite enabled leaves the caller's original file untouched.
                source.copyTo(outputFile, true)
            }
            is ByteArray -> {
                outputFile = ShareInternalImageUtils.createTmpFile(getShareImageCacheDir(context))
                outputFile.writeBytes(source)
            }
            is String -> {
                val extension = try {
                    val uri = Uri.parse(source)
                    // Takes the extension from the URL path after its last dot: empty if there is
                    // no dot, null if parsing fails.
                    uri.path?.substringAfterLast('.', "")
                } catch (ignore: Throwable) { null }
                outputFile = ShareInternalImageUtils.createTmpFile(getShareImageCacheDir(context), extension)
                // Only a null downloader falls back to the built-in one. A false result from
                // either downloader throws RuntimeException.
                val downloadResult = customDownloader?.downloadFile(source, outputFile) ?: ShareInternalImageUtils.downloadFile(source, outputFile)
                if (!downloadResult) {
                    throw RuntimeException("视频下载失败")
                }
            }
            else -> throw IllegalArgumentException("不支持的视频数据类型")
        }
        return outputFile
    }

    /**
     * 将本分享文件来源转换为File
     * @return 缓存目录中的临时文件
     */
    @Throws(IOException::class)
    fun toFile(context: Context): File {
        // Each call makes a new temporary copy, and removing it is up to the caller.
        return transformInputToTmpFile(context)
    }

    override fun toString(): String {
        return source.toString()
    }

    companion object {
        /**
         * 以视频URL创建，URL为空时返回null
         */
        @JvmStatic
        fun url(videoUrl: String?): ShareVideoSource? {
            // Both null and an empty URL produce null rather than a source.
            return if (videoUrl.isNullOrEmpty()) null
            else ShareVideoSource(videoUrl)
        }

        /**
         * 以视频文件创建
         */
        @JvmStatic
        fun file(videoFile: File): ShareVideoSource {
            return ShareVideoSource(videoFile)
        }

        /**
         * 以视频数据创建
         */
        @JvmStatic
        fun bytes(videoBytes: ByteArray): ShareVideoSource {
            return ShareVideoSource(videoBytes)
        }

        /**
         * 外部存储可用时使用外部缓存目录，否则使用内部缓存目录
         */
        fun getShareImageCacheDir(context: Context): File {
            // Shares the "share_data" subdirectory with images, on external cache if mounted and
            // internal cache otherwise, creating it when absent.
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
     * Returns true when destFile now holds the video; false makes staging throw.
     */
    fun interface IDownloader {
        fun downloadFile(url: String, destFile: File): Boolean
    }
}

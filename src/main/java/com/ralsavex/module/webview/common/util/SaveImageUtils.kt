/*
 * Saves an image into a per-app folder under the public DCIM directory, then asks the media
 * scanner to index the file. The input may be an http or https URL, a data URI holding Base64, or
 * a relative path on the image server. saveImageToAlbum creates the folder and builds a unique
 * file name, then hands off to the download or the Base64 writer. Both paths report to the
 * caller's listener through onSuccess with the absolute path, or through onError with a message.
 * The download result is a boolean returned by FileUtils.downloadFile, so the whole call waits on
 * the caller's thread until that returns.
 */
package com.ralsavex.module.webview.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import android.os.SystemClock
import android.text.TextUtils
import android.util.Base64

import com.dortefen.ralsavex.support.zlog.main.ZLog

import java.io.File
import java.net.URLConnection
import java.text.SimpleDateFormat

object SaveImageUtils {

    fun saveImageToAlbum(
        context: Context,
        imageUrlOrData: String,
        listener: OnSaveImageToAlbumListener
    ) {
        ZLog.log("saveImageToAlbum imageUrlOrData=$imageUrlOrData")
        // Resolves to DCIM/<album name>, where the album name comes from getAppAlbumDir.
        val imagePickerSaveDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath +
                    File.separator + getAppAlbumDir(context)
        val dirFile = File(imagePickerSaveDir)
        try {
            // A failure here is only logged; the existence check below decides whether to go on,
            // and a folder that already exists passes it.
            dirFile.mkdirs()
        } catch (t: Throwable) {
            ZLog.logThrowable("saveImageToAlbum mkdirs error", t)
        }
        if (!dirFile.exists()) {
            listener.onError("文件操作异常")
            return
        }

        // The name is built before the input type is known, so the file always ends in ".png",
        // even for JPEG data.
        val destFile = File(dirFile, generateFileName(imageUrlOrData))
        ZLog.log("saveImageToAlbum destFile=$destFile")
        // 判断是图片的URL还是Base64的数据
        if (UriUtil.isUrl(imageUrlOrData)) {
            // Full http or https URLs are downloaded unchanged.
            saveImageByDownload(context, imageUrlOrData, destFile, listener)
        } else if (checkBase64(imageUrlOrData)) {
            // Input that contains "data:image" is treated as an inline data URI.
            saveImageByBase64(context, imageUrlOrData, destFile, listener)
            // 如果不属于以上两种，视为图片服务器上的相对路径
        } else {
            // Any other input is appended directly to ZZPIC_SERVER_URL, so "a/b.jpg" becomes the
            // server base followed by "a/b.jpg".
            saveImageByDownload(
                context,
                ZZPIC_SERVER_URL + imageUrlOrData,
                destFile,
                listener
            )
        }
    }

    private fun checkBase64(str: String): Boolean {
        // A substring test only; the text is not checked to be valid Base64 until decoding.
        return !TextUtils.isEmpty(str) && str.contains("data:image")
    }

    @SuppressLint("SimpleDateFormat")
    private fun generateFileName(imageUrlOrData: String): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS")
        val date = dateFormat.format(System.currentTimeMillis())
        // Joins a millisecond timestamp, the absolute hash of the input and the elapsed-realtime
        // nanoseconds, so two saves of the same input within one millisecond still get different
        // names.
        return "IMG_${date}_${Math.abs(imageUrlOrData.hashCode())}_${SystemClock.elapsedRealtimeNanos()}.png"
    }

    private fun getAppAlbumDir(context: Context): String {
        // Known package names map to fixed folder names; any other package uses its own package
        // name as the folder.
        return when (context.packageName) {
            "com.dortefen.ralsavex" -> "marketplace"
            "com.ralbenor.hdphone" -> "phonemall"
            "com.ralsavex.luxury" -> "名品助手"
            "com.ralsavex.luxuryappraiser" -> "验货助手"
            "com.ralsavex.luxurybusiness" -> "拍卖平台"
            else -> context.packageName
        }
    }

    private fun notifySystemScanFile(context: Context, destFilePath: String) {
        try {
            var mimeTypes: Array<String>? = null
            if (!TextUtils.isEmpty(destFilePath)) {
                var mimeType: String? = null
                // Generated names always end in ".png", so that branch is the one taken here; if
                // no type is guessed, mimeTypes stays null and the scanner works out the type
                // itself.
                if (destFilePath.endsWith(".jpg")) {
                    mimeType = URLConnection.guessContentTypeFromName("jpg")
                } else if (destFilePath.endsWith(".png")) {
                    mimeType = URLConnection.guessContentTypeFromName("png")
                } else if (destFilePath.endsWith(".jpeg")) {
                    mimeType = URLConnection.guessContentTypeFromName("jpeg")
                }
                if (!TextUtils.isEmpty(mimeType)) {
                    mimeTypes = arrayOf(mimeType!!)
                }
            }
            // No completion callback is passed, so the listener is told of success before the scan
            // has finished.
            MediaScannerConnection.scanFile(context, arrayOf(destFilePath), mimeTypes, null)
        } catch (t: Throwable) {
            ZLog.logThrowable("saveImageToAlbum notifySystemScanFile error", t)
        }
    }

    private fun saveImageByBase64(
        context: Context,
        originData: String,
        destFile: File,
        listener: OnSaveImageToAlbumListener
    ) {
        try {
            // Splits on commas and takes the second piece, so "data:image/png;base64,QUJD" yields
            // "QUJD". Input with no comma throws, which is caught below and reported as a save
            // failure.
            val imageData = originData.split(",".toRegex()).toTypedArray()[1]
            val bytes = Base64.decode(imageData, Base64.DEFAULT)
            // Writes the decoded bytes as they are, with no conversion to PNG, replacing any
            // existing file of the same name.
            destFile.writeBytes(bytes)
            notifySystemScanFile(context, destFile.absolutePath)
            listener.onSuccess(destFile.absolutePath)
        } catch (t: Throwable) {
            ZLog.logThrowable("saveImageToAlbum saveImageByBase64 error", t)
            listener.onError("图片保存失败")
        }
    }

    private fun saveImageByDownload(
        context: Context,
        imageUrl: String,
        destFile: File,
        listener: OnSaveImageToAlbumListener
    ) {
        // The boolean alone decides the outcome; on failure nothing is scanned and only onError is
        // called.
        val isDownloadSuccess = FileUtils.downloadFile(imageUrl, destFile)
        if (isDownloadSuccess) {
            notifySystemScanFile(context, destFile.absolutePath)
            listener.onSuccess(destFile.absolutePath)
        } else {
            listener.onError("图片下载失败")
        }
    }

    interface OnSaveImageToAlbumListener {

        fun onSuccess(filePath: String)

        fun onError(message: String)

    }

    /**
     * Relative paths are concatenated straight onto this base, so it must keep its trailing slash.
     */
    private const val ZZPIC_SERVER_URL = "https://pic.imagecdn.example/images/"
}

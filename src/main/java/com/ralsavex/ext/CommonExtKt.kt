/*
 * Standalone helpers for media files: decoding a bitmap from a path or stream, reading a video's
 * duration, and writing a bitmap out as JPEG. Decoding, duration and save errors come back as
 * null, 0 or false rather than as exceptions.
 */
package com.ralsavex.ext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * 加载bitmap, 建议开个协程
 */
fun loadBitmap(file: String): Bitmap? {
    val fis = FileInputStream(file)
    // use closes the file stream once decoding finishes, even if decoding fails.
    return fis.use { inputStream -> decodeBitmapStream(inputStream) }
}

/**
 * 获取bitmap，建议开个协程
 */
fun decodeBitmapStream(inputStream: InputStream): Bitmap? = BitmapFactory.Options().let { option ->
    option.inPurgeable = true
    option.inInputShareable = true
    try {
        NBSBitmapFactoryInstrumentation.decodeStream(inputStream, null, option)
    } catch (e: Throwable) {
        // Catching Throwable also turns out-of-memory errors during decoding into a null result.
        null
    }
}

/**
 * 获取当前视频的时长
 */
fun getVideoDuration(context: Context, mediaPath: String): Long {
    val start = System.currentTimeMillis()
    val media = MediaMetadataRetriever()
    return try {
        media.setDataSource(context, Uri.parse(mediaPath))
        val s = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        val end = System.currentTimeMillis()
        // The duration metadata is in milliseconds; a missing value makes !! throw, which the
        // catch below turns into 0.
        s!!.toLong()
    } catch (e: Exception) {
        0
    } finally {
        // Released on every path so the retriever's native resources are freed.
        media.release()
    }
}

/**
 * 保存图片
 * @param outBitmap 输出路径
 * @param quality 质量
 * @return 保存成功/失败
 */
fun saveBitmapAsJpeg(bitmap: Bitmap, outBitmap: String, quality: Int = 50): Boolean {
    var result = false
    var fos: FileOutputStream? = null
    try {
        fos = FileOutputStream(outBitmap)
        result = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)
        fos.close()
    } catch (e: IOException) {
    } finally {
        try {
            fos?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return result
}

/*
 * Reads image metadata from a file path without decoding pixels. decodeBitmapOptions and
 * decodeImageMimeType each run a bounds-only decode, and decodeImageRotateDegree reads the EXIF
 * orientation that the compressor uses to rotate bitmaps. The isGif, isPNG and isJpeg checks
 * compare a MIME string against fixed values. A null or empty path returns null or 0 up front.
 */
package com.ralsavex.module.media.upload.image.utils

import android.graphics.BitmapFactory
import android.media.ExifInterface

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.media.upload.base.UploadLogTagGenerator

import java.io.IOException

internal object InternalMediaUtils {

    private val TAG: String = UploadLogTagGenerator.createLogTag("Image-Utils")

    /**
     * 获取本地图片的 BitmapFactory.Options
     */
    fun decodeBitmapOptions(filePath: String?): BitmapFactory.Options? {
        // The options are returned whether or not the bounds decode recognised the file, so
        // callers must check outWidth and outHeight themselves. Only a thrown Throwable yields
        // null.
        if (filePath.isNullOrEmpty()) return null
        return try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            NBSBitmapFactoryInstrumentation.decodeFile(filePath, options)
            options
        } catch (throwable: Throwable) {
            ZLog.log("$TAG -> decodeBitmapOptions filePath=$filePath")
            null
        }
    }

    /**
     * 获取本地图片的 MimeType
     */
    fun decodeImageMimeType(filePath: String?): String? {
        if (filePath.isNullOrEmpty()) return null
        return try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            NBSBitmapFactoryInstrumentation.decodeFile(filePath, options)
            ZLog.warn("$TAG -> getImageMimeType sourcePath=$filePath , outMimeType=${options.outMimeType}")
            // This is null when the bounds pass could not determine the type.
            options.outMimeType
        } catch (throwable: Throwable) {
            ZLog.warnThrowable("$TAG -> getImageMimeType filePath=$filePath", throwable)
            null
        }
    }

    /**
     * 获取图片 rotate
     */
    fun decodeImageRotateDegree(filePath: String?): Int {
        if (filePath.isNullOrEmpty()) return 0
        var degree = 0
        try {
            val orientation = ExifInterface(filePath)
                .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            // Only the three pure rotations map to a degree. Mirrored, transposed, normal and
            // missing orientations all give 0, so such images are never rotated here.
            degree = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: IOException) {
            ZLog.warnThrowable("$TAG -> read picture degree", e)
        } catch (e: Exception) {
            ZLog.warnThrowable("$TAG -> read picture degree", e)
        }
        return degree
    }

    /**
     * The comparison is against exact lowercase MIME strings, such as outMimeType from
     * decodeImageMimeType.
     */
    fun isGif(mimeType: String?): Boolean {
        return UtilExport.STRING.isEqual(mimeType, "image/gif")
    }

    fun isPNG(mimeType: String?): Boolean {
        return UtilExport.STRING.isEqual(mimeType, "image/png")
    }

    fun isJpeg(mimeType: String?): Boolean {
        return UtilExport.STRING.isEqual(mimeType, "image/jpeg")
    }

}

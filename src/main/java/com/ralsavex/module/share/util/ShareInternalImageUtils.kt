/*
 * Helpers for share-related file work: compressing a Bitmap into bytes, naming temporary files,
 * deleting files or whole directory trees quietly, and downloading a URL into a file. Each
 * function stands alone and they share no state.
 */
package com.ralsavex.module.share.util

import android.graphics.Bitmap
import android.os.SystemClock

import androidx.annotation.RestrictTo

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal object ShareInternalImageUtils {

    fun bitmapToByteArray(
        bitmap: Bitmap,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
        qualitySize: Int = 100,
        autoRecycle: Boolean = false,
    ): ByteArray {
        return ByteArrayOutputStream().use { out ->
            bitmap.compress(format, qualitySize, out)
            // Recycling happens only after compress has written the bytes, so the result is
            // complete, but the caller must not use the bitmap again when autoRecycle is true.
            if (autoRecycle) {
                bitmap.recycle()
            }
            out.toByteArray()
        }
    }

    fun createTmpFile(tmpFileDir: File, extension: String? = null): File {
        // An extension of "png" yields ".png"; null or blank yields no suffix at all.
        val ext = if (extension.isNullOrBlank()) "" else ".$extension"
        // Wall-clock milliseconds plus elapsed nanoseconds make two names colliding unlikely; only
        // the File object is built, nothing is created on disk.
        val uniqueWord = "${System.currentTimeMillis()}_${SystemClock.elapsedRealtimeNanos()}"
        return File(tmpFileDir, "share_tmp_$uniqueWord$ext")
    }

    fun deleteFile(file: File?) {
        try {
            file ?: return
            if (file.isDirectory) {
                file.deleteRecursively()
            } else {
                file.delete()
            }
        } catch (t: Throwable) {
            // deletion failures are ignored
        }
    }

    fun downloadFile(url: String, destFile: File): Boolean {
        return try {
            // openStream does blocking network I/O, so this must run off the main thread.
            val inputStream = URL(url).openStream()
            inputStream.use { input ->
                FileOutputStream(destFile).use { output ->
                    input.copyTo(output)
                    output.flush()
                }
            }
            true
        } catch (t: Throwable) {
            // Removes any partly written output so a failed download leaves no truncated file;
            // failure is reported as false instead of an exception.
            destFile.delete()
            false
        }
    }
}

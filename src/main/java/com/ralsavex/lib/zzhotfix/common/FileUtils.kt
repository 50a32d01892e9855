/*
 * Downloads a URL to a file over OkHttp and copies files with Okio. Both report failures through
 * the exception delegate and return false instead of throwing. closeQuietly lets the finally
 * blocks release streams without a close error replacing the result.
 */
package com.ralsavex.lib.zzhotfix.common

import com.ralsavex.lib.zzhotfix.ZZHotfix
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import okhttp3.Request
import okio.BufferedSink
import okio.BufferedSource
import okio.buffer
import okio.sink
import okio.source

object FileUtils {
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
        }
    }

    fun downloadFile(url: String, file: File): Boolean {
        var source: InputStream? = null
        var sink: FileOutputStream? = null
        try {
            val request = Request.Builder().url(url).get().build()
            val response = request.execute2()
            // A null body leaves source null, so the !! below throws and the catch turns that into
            // false.
            source = response.body?.byteStream()
            sink = FileOutputStream(file)
            val buffer = ByteArray(2048)
            var len: Int
            // Copies in 2048-byte chunks until read returns -1 at end of stream.
            while (source!!.read(buffer).also { len = it } != -1) {
                sink.write(buffer, 0, len)
            }
            sink.flush()

            return true
        } catch (e: Throwable) {
            ZZHotfix.delegateSet.exceptionDelegate.onException(
                "#zzhotfix#FileUtils#downloadFileSync error", e
            )
        } finally {
            closeQuietly(source)
            closeQuietly(sink)
        }
        return false
    }

    fun copyFile(srcFile: File, destFile: File): Boolean {
        var source: BufferedSource? = null
        var sink: BufferedSink? = null
        try {
            // Creates missing parent directories first; a file with no parent makes this throw and
            // return false.
            destFile.parentFile.mkdirs()

            source = srcFile.source().buffer()
            sink = destFile.sink().buffer()
            sink.writeAll(source)
            sink.flush()

            return true
        } catch (e: Throwable) {
            ZZHotfix.delegateSet.exceptionDelegate.onException(
                "#zzhotfix#FileUtils#copyFileSync error", e
            )
        } finally {
            closeQuietly(source)
            closeQuietly(sink)
        }
        return false
    }
}

/*
 * Byte helpers: one reads a stream fully into memory, the other writes a byte array to a file and
 * reports success as a boolean. Each closes the output stream it writes to.
 */
package com.ralbenor.platformsdk.util

import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class IOUtils {
    companion object {
        /**
         * length only sizes the read buffer (4096 when not positive); reading continues to end of
         * stream. The input stream stays open, and an IOException is rethrown.
         */
        fun readBytes(stream: InputStream, length: Long): ByteArray {
            val output = ByteArrayOutputStream()
            try {
                var bytes = ByteArray(if (length > 0) length.toInt() else 4096)
                var len: Int
                while (stream.read(bytes).also { len = it } >= 0) {
                    output.write(bytes, 0, len)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                throw e
            } finally {
                CloseUtils.closeAll(output)
            }
            return output.toByteArray()
        }

        /**
         * 写入字节到文件
         */
        fun writeBytes(cachedFile: File, data: ByteArray): Boolean {
            // The file is overwritten; any failure, including opening it, returns false.
            var stream: BufferedOutputStream? = null
            return try {
                try {
                    stream = BufferedOutputStream(FileOutputStream(cachedFile))
                    stream.write(data)
                    stream.flush()
                } finally {
                    CloseUtils.closeAll(stream)
                }
                true
            } catch (e: Exception) {
                false
            }
        }
    }
}

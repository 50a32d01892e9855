package com.welbelix.shot.util

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * 读写文件
 */
class ShotIOUtils {
    companion object {
        /**
         * 读出流中的全部字节，size 为预估大小（未知时小于等于 0），读完后关闭流
         */
        fun readBytes(input: InputStream, size: Long): ByteArray {
            input.use {
                if (size <= 0 || size > Int.MAX_VALUE) {
                    return it.readBytes()
                }
                val bytes = ByteArray(size.toInt())
                var offset = 0
                while (offset < bytes.size) {
                    val read = it.read(bytes, offset, bytes.size - offset)
                    if (read < 0) {
                        return bytes.copyOf(offset)
                    }
                    offset += read
                }
                return bytes
            }
        }

        /**
         * @return 写入成功返回 true
         */
        fun writeToFile(file: File, bytes: ByteArray): Boolean {
            return try {
                file.parentFile?.mkdirs()
                FileOutputStream(file).use { it.write(bytes) }
                true
            } catch (e: IOException) {
                e.printStackTrace()
                false
            }
        }
    }
}

/*
 * Computes MD5 digests of files and strings and renders them as lowercase hex. Missing, empty or
 * unreadable input returns null. Digest failures go to the exception delegate, and streams are
 * closed through FileUtils.closeQuietly.
 */
package com.ralsavex.lib.zzhotfix.common

import com.ralsavex.lib.zzhotfix.ZZHotfix
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.charset.Charset
import java.security.MessageDigest

object Md5Utils {
    fun toHex(bytes: ByteArray?): String? {
        if (bytes == null) return null
        val sb = StringBuilder()
        for (i in bytes.indices) {
            // Masking with 0xFF undoes sign extension, so byte -1 becomes 255, giving "ff"; a
            // value below 16 such as 10 gives "a" and is padded to "0a", so each byte yields two
            // characters.
            var hex = Integer.toHexString(bytes[i].toInt() and 0xFF)
            if (hex.length < 2) {
                sb.append(0)
            }
            sb.append(hex)
        }
        return sb.toString()
    }

    fun fileMd5(file: File?): String? {
        // Directories and absent files give null instead of an error.
        if (file == null || !file.exists() || !file.isFile) return null
        var inputStream: InputStream? = null
        try {
            val digest = MessageDigest.getInstance("MD5")
            inputStream = FileInputStream(file)
            // Reads the file in 8 KiB chunks, so large files need not fit in memory.
            val buffer = ByteArray(8192)
            var len: Int
            while (inputStream.read(buffer).also { len = it } != -1) {
                digest.update(buffer, 0, len)
            }
            return toHex(digest.digest())
        } catch (e: Throwable) {
            ZZHotfix.delegateSet.exceptionDelegate.onException(
                "#zzhotfix#Md5Utils#getMd5 error", e
            )
        } finally {
            FileUtils.closeQuietly(inputStream)
        }
        return null
    }

    fun stringMd5(str: String?): String? {
        // An empty string gives null, not the MD5 of empty input.
        if (null == str || str.isEmpty()) {
            return null
        }

        try {
            val digest = MessageDigest.getInstance("MD5")
            val buffer = str.toByteArray(Charset.forName("utf-8"))
            return toHex(digest.digest(buffer))
        } catch (e: Throwable) {
            ZZHotfix.delegateSet.exceptionDelegate.onException(
                "#zzhotfix#Md5Utils#getMd5 error", e
            )
        }
        return null
    }
}

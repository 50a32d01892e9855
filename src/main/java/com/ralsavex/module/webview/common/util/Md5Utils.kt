package com.ralsavex.module.webview.common.util

import java.security.MessageDigest

/**
 * MD5 in lower-case hex.
 */
object Md5Utils {
    @JvmStatic
    fun getMd5(bytes: ByteArray): String {
        val digest = MessageDigest.getInstance("MD5").digest(bytes)
        val sb = StringBuilder(digest.size * 2)
        for (b in digest) {
            sb.append(Character.forDigit((b.toInt() shr 4) and 0xF, 16))
            sb.append(Character.forDigit(b.toInt() and 0xF, 16))
        }
        return sb.toString()
    }

    @JvmStatic
    fun getMd5(text: String): String = getMd5(text.toByteArray(Charsets.UTF_8))
}

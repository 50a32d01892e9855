/*
 * Builds a random identifier from the 32 hex characters of a random UUID with its four hyphens
 * removed.
 */
package com.ralsavex.module.lego.logic.utils

import android.util.Log

import com.ralsavex.module.lego.logic.logger.Logger

import java.util.UUID

internal object UUIDUtils {
    private val TAG = Logger.makeLogTag(UUIDUtils::class.java)

    /**
     * 获取去掉"-"的uuid
     * @param number 未使用
     */
    fun getUUID(number: Int): String? {
        try {
            val uuid = UUID.randomUUID().toString()

            // The substring bounds skip the hyphens at indexes 8, 13, 18 and 23 of the
            // 36-character UUID text, which leaves 32 characters.
            @Suppress("UnnecessaryVariable")
            val id = uuid.substring(0, 8) +
                        uuid.substring(9, 13) +
                        uuid.substring(14, 18) +
                        uuid.substring(19, 23) +
                        uuid.substring(24)

            return id
        } catch (th: Throwable) {
            Log.d(TAG, "get uuid exception  ", th)
        }

        // This is reached only when generation or slicing throws, so callers must handle null.
        return null
    }
}

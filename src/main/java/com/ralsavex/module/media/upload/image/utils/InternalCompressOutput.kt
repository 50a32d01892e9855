/*
 * Collects the result of a compression step (the output file and its pixel size) and measures the
 * time that has passed since the object was created.
 */
package com.ralsavex.module.media.upload.image.utils

import android.os.SystemClock
import androidx.annotation.RestrictTo
import java.io.File

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class InternalCompressOutput {
    /**
     * Captured at construction from the monotonic boot clock, so changes to the wall clock do not
     * affect getTimeCost.
     */
    private val startTimestamp = SystemClock.elapsedRealtime()

    /**
     *  输出文件，可能是原文件
     */
    var file: File? = null

    /**
     *  输出文件的宽度
     */
    var width = 0

    /**
     *  输出文件的高度
     */
    var height = 0

    /**
     *  获取压缩花费的时间
     */
    fun getTimeCost(): Long {
        return SystemClock.elapsedRealtime() - startTimestamp
    }
}

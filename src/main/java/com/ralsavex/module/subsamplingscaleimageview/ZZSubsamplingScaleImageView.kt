/*
 * Extends SubsamplingScaleImageView with a mutable LoadTask describing the image being loaded: its
 * id, status, local file path and download listener. recycle resets the view to a shared empty
 * task, so a recycled view carries no earlier image's state.
 */
package com.ralsavex.module.subsamplingscaleimageview

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.IntDef
import androidx.annotation.Keep

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.filetransfer.callback.DownloadListener

@Keep
internal class ZZSubsamplingScaleImageView : SubsamplingScaleImageView {

    constructor(context: Context?, attr: AttributeSet?) : super(context, attr)

    constructor(context: Context?) : super(context)

    @Keep
    class LoadTask(
        private val imageId: String
    ) {
        companion object {
            /** 开始加载 */
            const val STATUS_LOAD_START = 1

            /** 加载完毕 */
            const val STATUS_LOAD_COMPLETE = 2

            /** 加载失败 */
            const val STATUS_LOAD_ERROR = 3
        }

        @IntDef(STATUS_LOAD_START, STATUS_LOAD_COMPLETE, STATUS_LOAD_ERROR)
        annotation class ImageStatus

        @ImageStatus
        var imageStatus = STATUS_LOAD_START
        var imageFilePath: String? = null

        var imageDownloadListener: DownloadListener? = null
            set(value) {
                field = value
                ZLog.logFormat("ImageDownloadDebug setListener= %s", value)
            }

        // Callers can only compare ids, since imageId is private; a null argument never matches.
        fun isSameId(imageId: String?): Boolean {
            return this.imageId == imageId
        }
    }

    companion object {
        /**
         * A single instance shared by all views as the no-task value, so writing its fields would
         * affect every view still holding it.
         */
        private val EMPTY_LOAD_TASK = LoadTask("")
    }

    var imageLoadTask: LoadTask = EMPTY_LOAD_TASK

    override fun recycle() {
        super.recycle()
        imageLoadTask = EMPTY_LOAD_TASK
    }
}

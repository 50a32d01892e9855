package com.ralsavex.uilib.image

import com.facebook.imagepipeline.image.ImageInfo

import kotlin.jvm.JvmStatic

/**
 * Holds the callbacks that receive image fetch results.
 */
object SimpleDraweeMonitor {
    /**
     * Returns the stored set itself, so changes made through it reach the registered callbacks.
     */
    @JvmStatic
    val fetchResultCallbacks: LinkedHashSet<FetchResultCallback>
        get() = callbacks as LinkedHashSet<FetchResultCallback>

    /**
     * 图片请求结果
     */
    private val callbacks: MutableSet<FetchResultCallback> = LinkedHashSet<FetchResultCallback>()

    /**
     * imageInfo may be null, so implementations must handle a missing result.
     */
    fun interface FetchResultCallback {
        /**
         * 图片拉取结果
         *
         * @param view        ZZSimpleDraweeView
         * @param url         请求url
         * @param reportName  埋点名称
         * @param imageInfo   fresco图片请求结果实体，可能为空
         */
        fun onFetchResult(
            view: ZZSimpleDraweeView,
            url: String?,
            reportName: String?,
            imageInfo: ImageInfo?
        )
    }
}

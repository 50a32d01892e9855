/*
 * Base for channels sharing several videos; the setter reports the list's toString form, which is
 * "null" after clearing, and a null or empty list fails validation.
 */
package com.ralsavex.module.share

import com.ralsavex.module.share.source.ShareVideoSource

abstract class IMultiVideoChannel : IShareChannel() {

    protected var videos: List<ShareVideoSource>? = null
        set(videos) {
            field = videos
            channelReporter.setVideoUrls(videos.toString())
        }

    override fun isParamsValid(callback: IShareCallback): Boolean {
        if (videos.isNullOrEmpty()) {
            callback.onError(ShareException("图片不能为空"))
            return false
        }
        return true
    }

    fun videos(videos: List<ShareVideoSource>?): IMultiVideoChannel {
        this.videos = videos
        return this
    }
}

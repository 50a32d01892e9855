/*
 * Base for single-image share channels; setting image records its source on the reporter when that
 * source is a String, and sharing fails through the callback when no image is set.
 */
package com.ralsavex.module.share

import com.ralsavex.module.share.source.ShareImageSource

abstract class IImageChannel : IShareChannel() {
    protected var image: ShareImageSource? = null
        set(image) {
            field = image
            channelReporter.setImgUrl(image?.source as? String)
        }

    override fun isParamsValid(callback: IShareCallback): Boolean {
        if (image == null) {
            callback.onError(ShareException("图片不能为空"))
            return false
        }
        return true
    }

    fun image(image: ShareImageSource?): IImageChannel {
        this.image = image
        return this
    }
}

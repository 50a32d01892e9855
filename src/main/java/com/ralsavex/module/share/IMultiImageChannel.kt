/*
 * Base for channels sharing several images; the setter reports the list's toString form, which is
 * "null" after clearing, and a null or empty list fails validation.
 */
package com.ralsavex.module.share

import com.ralsavex.module.share.source.ShareImageSource

abstract class IMultiImageChannel : IShareChannel() {
    protected var images: List<ShareImageSource>? = null
        set(images) {
            field = images
            channelReporter.setImgUrls(images.toString())
        }

    override fun isParamsValid(callback: IShareCallback): Boolean {
        if (images.isNullOrEmpty()) {
            callback.onError(ShareException("图片不能为空"))
            return false
        }
        return true
    }

    fun images(images: List<ShareImageSource>?): IMultiImageChannel {
        this.images = images
        return this
    }
}

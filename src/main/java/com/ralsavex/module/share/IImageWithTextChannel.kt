/*
 * Base for channels that share an image, text or both; each setter forwards its value to the
 * reporter, and the builder methods are open for subclasses.
 */
package com.ralsavex.module.share

import com.ralsavex.module.share.source.ShareImageSource

abstract class IImageWithTextChannel : IShareChannel() {
    protected var image: ShareImageSource? = null
        set(image) {
            field = image
            channelReporter.setImgUrl(image?.source as? String)
        }
    protected var text: String? = null
        set(text) {
            field = text
            channelReporter.setContent(text)
        }

    override fun isParamsValid(callback: IShareCallback): Boolean {
        // Fails only when both are missing; empty text with an image, or non-empty text with no
        // image, passes.
        if (text.isNullOrEmpty() && image == null) {
            callback.onError(ShareException("图片和文本不能同时为空"))
            return false
        }
        return true
    }

    open fun image(image: ShareImageSource?): IImageWithTextChannel {
        this.image = image
        return this
    }

    open fun text(text: String?): IImageWithTextChannel {
        this.text = text
        return this
    }
}

/*
 * Base for link-share channels whose chained builders store title, description, image and url,
 * forwarding each to the reporter as it is stored. Only url is required; the others may stay null.
 */
package com.ralsavex.module.share

import com.ralsavex.module.share.source.ShareImageSource

import java.io.UnsupportedEncodingException

abstract class ILinkChannel : IShareChannel() {

    protected var title: String? = null
        set(title) {
            field = title
            channelReporter.setTitle(title)
        }
    protected var description: String? = null
        set(description) {
            field = description
            channelReporter.setContent(description)
        }
    protected var image: ShareImageSource? = null
        set(image) {
            field = image
            channelReporter.setImgUrl(image?.source as? String)
        }
    protected var url: String? = null
        set(url) {
            field = url
            channelReporter.setJumpUrl(url)
        }
    /**
     * False by default and set only through url().
     */
    protected var toTinyUrl = false

    override fun isParamsValid(callback: IShareCallback): Boolean {
        // Only null fails here; an empty string passes.
        if (url == null) {
            callback.onError(ShareException("链接不能为空"))
            return false
        }
        return true
    }

    fun title(title: String?): ILinkChannel {
        this.title = title
        return this
    }

    fun description(description: String?): ILinkChannel {
        this.description = description
        return this
    }

    fun image(image: ShareImageSource?): ILinkChannel {
        this.image = image
        return this
    }

    /**
     * @param url        分享链接
     * @param toTinyUrl  是否转换为短链
     */
    @Throws(UnsupportedEncodingException::class)
    open fun url(url: String?, toTinyUrl: Boolean = false): ILinkChannel {
        // This body only stores the two values; the @Throws declaration exposes
        // UnsupportedEncodingException to Java callers of overrides.
        this.url = url
        // Calling url(u) without the flag resets toTinyUrl to false, even if an earlier call set
        // it true.
        this.toTinyUrl = toTinyUrl
        return this
    }
}

/*
 * Base for plain-text share channels; the setter reports the text as content, and null or empty
 * text fails validation through the callback.
 */
package com.ralsavex.module.share

abstract class ITextChannel : IShareChannel() {
    protected var text: String? = null
        set(text) {
            field = text
            channelReporter.setContent(text)
        }

    override fun isParamsValid(callback: IShareCallback): Boolean {
        if (text.isNullOrEmpty()) {
            callback.onError(ShareException("文本不能为空"))
            return false
        }
        return true
    }

    fun text(text: String?): ITextChannel {
        this.text = text
        return this
    }
}

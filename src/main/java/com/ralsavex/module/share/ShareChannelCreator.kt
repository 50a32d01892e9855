package com.ralsavex.module.share

/**
 * Makes the channels of one share scene (qq-session, weixin-timeline, native-share...) and
 * content type (img, link, text...); each channel made is set up to report under both.
 */
class ShareChannelCreator<T : IShareChannel>(
    private val scene: String,
    private val type: String,
    private val factory: () -> T,
) : ICreator<T> {

    fun getScene(): String = scene

    fun getType(): String = type

    override fun create(): T = factory().also { it.initChannel(this) }
}

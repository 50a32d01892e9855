/*
 * Entry point that asks a channel creator for its channel, typed as T.
 */
package com.ralsavex.module.share

object Share {
    const val TAG = "Share"


    @JvmStatic
    fun <T : IShareChannel> create(channelCreator: ShareChannelCreator<T>): T {
        return channelCreator.create()
    }
}

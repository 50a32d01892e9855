/*
 * Shares plain text to WeChat: the text inherited from ITextChannel is put into a WXTextObject,
 * and the message is sent through WeChatShareActivityProxy with the scene from creator.
 */
package com.ralsavex.module.share.platform.wechat.channel

import android.app.Activity
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.ralsavex.module.share.IShareCallback
import com.ralsavex.module.share.ITextChannel
import com.ralsavex.module.share.platform.wechat.WeChatShareActivityProxy

class WeChatTextChannel : ITextChannel() {

    override fun isEnvironmentValid(activity: Activity, callback: IShareCallback): Boolean {
        return WeChatChannelEnvChecker.isEnvironmentValid(activity, callback)
    }

    override fun doShareLogic(activity: Activity, callback: IShareCallback) {
        val msg = WXMediaMessage().apply {
            val textObject = WXTextObject().apply {
                text = this@WeChatTextChannel.text
            }
            mediaObject = textObject
            // The description repeats the text, so both fields carry the same string.
            description = this@WeChatTextChannel.text
        }
        WeChatShareActivityProxy.launch(activity, creator.getScene(), "text", msg, callback)
    }

}

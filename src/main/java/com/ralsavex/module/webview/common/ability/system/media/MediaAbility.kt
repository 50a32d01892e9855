/*
 * Exposes a bridge method for web and Kraken pages that hands a video URL to an installed app. It
 * does this through an ACTION_VIEW intent with a video MIME type, then completes the JS request.
 */
package com.ralsavex.module.webview.common.ability.system.media

import android.content.Intent
import android.net.Uri

import com.ralsavex.module.kraken.container.AbilityGroupForKraken
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

/**
 * 音视频相关能力
 */
@AbilityGroupForWeb
@AbilityGroupForKraken
class MediaAbility : AbilityForJs() {

    /**
     * 采用系统播放视频的方式
     */
    @AbilityMethodForJs(param = PlayVideoBySystemParam::class)
    fun playVideoBySystem(req: JsReq<PlayVideoBySystemParam>) {
        val url = req.data.getOrDefault(req.data.url, "")
        val intent = Intent(Intent.ACTION_VIEW)
        val uri = Uri.parse(url)
        // The wildcard video type lets the system offer any app that declares a video handler,
        // rather than matching on the URL alone.
        intent.setDataAndType(uri, "video/*")
        hostActivity?.startActivity(intent)
        // The request completes with no arguments, and it does so whether or not hostActivity was
        // present to start the intent.
        req.complete()
    }

    data class PlayVideoBySystemParam(
            val url: String?,
    ) : InvokeParam()
}

/*
 * Bridges web-page audio calls to the object returned by MultimediaUtils.getInstance(), which
 * holds the playback state. Play turns that object's integer status into a result code and
 * message. Pause, resume and stop forward the call and report success. The container lifecycle
 * hook stops playback when the web view is destroyed.
 */
package com.ralsavex.module.webview.common.ability.system.media

import com.ralsavex.module.webview.common.util.MultimediaUtils
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.IWebContainerLifecycle
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.NMReq

/**
 * 音视频相关能力
 */
@AbilityGroupForWeb
class MultiMediaAbility : AbilityForWeb(), IWebContainerLifecycle {

    override fun onDestroy() {
        // webview销毁后，停止播放音频，重置状态
        MultimediaUtils.getInstance().stopAudioSession()
    }

    /**
     * 播放音频
     */
    @AbilityMethodForWeb(param = PlayAudioSessionParam::class)
    fun playAudioSession(req: NMReq<PlayAudioSessionParam>) {
        // Status 1 is success. -1, -2 and -3 give messages for a malformed URL, an empty URL and
        // an I/O exception, but they share the code "-1", so callers must read the message to tell
        // them apart. Any other status, such as 0, gets the generic error.
        when (MultimediaUtils.getInstance().playAudioSession(req.data.url, req.data.loop)) {
            1 -> req.complete("0", "调用成功")
            -1 -> req.complete("-1", "url格式错误")
            -2 -> req.complete("-1", "url不能为空")
            -3 -> req.complete("-1", "io异常")
            else -> req.complete("-1", "其它错误")
        }
    }

    /**
     * 暂停音频
     */
    @AbilityMethodForWeb(param = InvokeParam::class)
    fun pauseAudioSession(req: NMReq<InvokeParam>) {
        MultimediaUtils.getInstance().pauseAudioSession()
        // The outcome of the pause call is not inspected, so the page is always told it succeeded.
        req.complete("0", "调用成功")
    }

    /**
     * 恢复音频
     */
    @AbilityMethodForWeb(param = InvokeParam::class)
    fun resumeAudioSession(req: NMReq<InvokeParam>) {
        MultimediaUtils.getInstance().resumeAudioSession()
        req.complete("0", "调用成功")
    }

    /**
     * 停止音频
     */
    @AbilityMethodForWeb(param = InvokeParam::class)
    fun stopAudioSession(req: NMReq<InvokeParam>) {
        MultimediaUtils.getInstance().stopAudioSession()
        req.complete("0", "调用成功")
    }

    /**
     * Only url carries AbilityRequiredFiled. loop stays a nullable string and is handed to
     * playAudioSession without parsing.
     */
    data class PlayAudioSessionParam(
            val loop: String?,
            @field:AbilityRequiredFiled
            val url: String
    ) : InvokeParam()
}

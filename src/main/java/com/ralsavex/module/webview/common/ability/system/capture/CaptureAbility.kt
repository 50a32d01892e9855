/*
 * Switches the device torch on and off through the CaptureManager singleton for script callers.
 * The two bridge methods flip the torch and record the new state in isOpen. onDestroy reads that
 * flag, so a torch left on by the page is switched off when the container goes away.
 */
package com.ralsavex.module.webview.common.ability.system.capture

import android.app.Activity
import android.content.Context

import com.ralsavex.module.kraken.container.AbilityGroupForKraken
import com.ralsavex.module.webview.common.util.CaptureManager
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.IWebContainerLifecycle
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

/**
 * 闪光灯
 *
 */
@AbilityGroupForKraken
@AbilityGroupForWeb
class CaptureAbility : AbilityForJs(), IWebContainerLifecycle{


    /**
     * Holds the last state this instance asked for, not a reading of the hardware; only the two
     * bridge methods set it.
     */
    private var isOpen = false

    @AbilityMethodForJs(param = InvokeParam::class)
    fun openCaptureTorch(req: JsReq<InvokeParam>) {
        req.jsContainer.jsContainerHost
        CaptureManager.getInstance().switchCaptureTorch(req.jsContainer.getContext().applicationContext, true)
        isOpen = true
        req.complete("0", "调用成功")
    }

    @AbilityMethodForJs(param = InvokeParam::class)
    fun closeCaptureTorch(req: JsReq<InvokeParam>) {
        CaptureManager.getInstance().switchCaptureTorch(req.jsContainer.getContext().applicationContext, false)
        isOpen = false
        req.complete("0", "调用成功")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isOpen) {
            val hostActivity: Activity? = hostActivity
            // Uses the host Activity's application context when there is one and falls back to the
            // container-wide application otherwise, so the torch can still be turned off when
            // hostActivity is null.
            val context: Context =
                (hostActivity
                    ?.applicationContext)
                    ?: WebContainer.application()
            CaptureManager.getInstance().switchCaptureTorch(context, false)
        }

    }
}

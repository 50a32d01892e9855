/*
 * Reports soft keyboard show and hide events to the page: setKeyboardFrameChangeCallback attaches
 * a layout listener through KeyboardUtil to the host activity and keeps it in listenerList, and
 * onDetach detaches every kept listener. Each visibility change completes the registering request
 * again with kbState "1" or "0" and the current keyboard height as a string.
 */
package com.ralsavex.module.webview.common.ability.app.keyboard

import android.view.ViewTreeObserver
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelFrameLayout
import com.ralsavex.module.kraken.container.AbilityGroupForKraken
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

@AbilityGroupForKraken
@AbilityGroupForWeb
class KeyboardFrameChangeAbility : AbilityForJs() {

    @AbilityMethodForJs(param = InvokeParam::class)
    fun setKeyboardFrameChangeCallback(req: JsReq<InvokeParam>) {
        try {
            // A fresh KPSwitchFSPanelFrameLayout is passed for each registration, and the callback
            // captures req so later events go back to this request.
            val listener = KeyboardUtil.attach(hostActivity, KPSwitchFSPanelFrameLayout(hostActivity)) { isVisible: Boolean ->
                if (isVisible) {
                    req.complete("0", "键盘显示了", "kbState", "1", "height", KeyboardUtil.getKeyboardHeight(hostActivity)
                            .toString())
                } else {
                    req.complete("0", "键盘隐藏了", "kbState", "0", "height", KeyboardUtil.getKeyboardHeight(hostActivity)
                            .toString())
                }
            }
            listenerList.add(listener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Completes at once with no arguments whether or not attaching worked.
        req.complete()
    }

    /**
     * Grows with every registration, so calling the method twice keeps two listeners, and onDetach
     * detaches both.
     */
    private var listenerList = mutableListOf<ViewTreeObserver.OnGlobalLayoutListener>()

    private fun removeCurrent() {
        listenerList?.forEach {
            KeyboardUtil.detach(hostActivity, it)
        }
    }

    override fun onDetach() {
        removeCurrent()
    }
}

/*
 * Handles a WebViewReq that switches whether a touch outside the dialog closes it. The handler
 * looks for two targets: the enclosing DialogStyleLayout and a compat delegate that was registered
 * through WebDialog for the same container uniqueId. It writes the flag to whichever of the two
 * exist. The delegate set lives in the companion object, so all instances share it.
 */
package com.ralsavex.module.webview.dialog.ability

import androidx.collection.ArraySet
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.WebViewReq
import com.ralsavex.module.webview.dialog.WebDialog
import com.ralsavex.module.webview.dialog.compat.IOldWebDialogCompatDelegate

@AbilityGroupForWeb
class CloseOnTouchOutsideAbility : AbilityForWeb(){
    @AbilityMethodForWeb(CloseOnTouchOutsideParam::class)
    fun closeOnTouchOutside(req: WebViewReq<CloseOnTouchOutsideParam>) {
        val dsl = WebDialog.findDialogStyleLayout(req.webContainer)
        // Takes the first registered delegate whose container has the request's uniqueId, and
        // ignores delegates that belong to other containers.
        val compatDelegate = compatDelegates.firstOrNull { it.webContainerLayout?.uniqueId == req.webContainer.uniqueId }

        if (dsl == null && compatDelegate == null) {
            req.complete(-1, "当前环境不是弹窗，本方法不支持")
            return
        }

        // Only the exact strings 0 and 1 are accepted. Values such as true, false or an empty
        // string complete with -1 and leave both targets unchanged. When both targets exist, both
        // get the same value.
        when (val enabled = req.data.enabled) {
            "0" -> {
                // 关掉
                dsl?.outsideTouchable = false
                compatDelegate?.closeOnTouchOutside = false
                req.complete()
            }
            "1" -> {
                // 开启
                dsl?.outsideTouchable = true
                compatDelegate?.closeOnTouchOutside = true
                req.complete()
            }
            else -> {
                req.complete(-1, "不能识别的enabled类型：$enabled")
            }
        }
    }

    class CloseOnTouchOutsideParam(
        /**
         * 是否开启点击外部关闭弹层
         * 1、固定值，只能是"0"或者"1"，
         *    0代表关闭
         *    1代表开启
         */
        @field:AbilityRequiredFiled
        val enabled: String
    ) : InvokeParam()

    companion object {

        private val compatDelegates = ArraySet<IOldWebDialogCompatDelegate>()

        internal fun register(compatDelegate: IOldWebDialogCompatDelegate) {
            compatDelegates.add(compatDelegate)
        }

        internal fun unregister(compatDelegate: IOldWebDialogCompatDelegate) {
            compatDelegates.remove(compatDelegate)
        }

    }
}

/*
 * Exposes two web-callable methods that change the native title bar. One copies a required title
 * onto both the title bar and the outer title bar, skipping whichever is absent, and the other
 * toggles the close button.
 */
package com.ralsavex.module.webview.common.ability.app.titlebar

import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.NMReq

@AbilityGroupForWeb
class TitleBarAbility : AbilityForWeb() {
    /**
     * nm.setNativeTitle(object);
     * object 参数必需包含的属性:
     *     title: native title bar 的标题
     * */
    @AbilityMethodForWeb(param = TitleParam::class)
    fun setNativeTitle(req: NMReq<TitleParam>) {
        req.webContainer.titleBar?.setTitle(req.data.title)
        req.webContainer.outerTitleBar?.setTitle(req.data.title)
        req.complete()
    }

    /**
     * nm.setNeedHiddenClose(object);
     * object 参数选填:
     *     needHidden: 是否要隐藏native title bar 的关闭按钮. 0 代表不隐藏, 1 代表隐藏, 默认为不隐藏(0)
     * */
    @AbilityMethodForWeb(param = NeedHiddenCloseParam::class)
    fun setNeedHiddenClose(req: NMReq<NeedHiddenCloseParam>) {
        // Only the exact string "1" hides the button; null, "0" or any other value shows it.
        req.webContainer.let {
            it.setNeedHiddenCloseBtn("1" == req.data.needHidden)
        }
        req.complete()
    }

    data class TitleParam(@AbilityRequiredFiled val title: String) : InvokeParam()
    /**
     * needHidden carries no required marker, so it may arrive as null.
     */
    data class NeedHiddenCloseParam(val needHidden: String?) : InvokeParam()
}

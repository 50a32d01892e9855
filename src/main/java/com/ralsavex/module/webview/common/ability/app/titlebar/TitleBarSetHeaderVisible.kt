/*
 * Offers one web-callable method that shows or hides the container's title bar from a required
 * visible string.
 */
package com.ralsavex.module.webview.common.ability.app.titlebar

import android.view.View
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.NMReq

/**
 * Description: native title view ability
 */
@AbilityGroupForWeb
class TitleBarSetHeaderVisible : AbilityForWeb() {
    /**
     * nm.setHeaderVisible(object);
     * object 参数必需包含的属性:
     *     visible: native title bar 是否显示. 0 代表隐藏, 其他值代表显示
     * */
    @AbilityMethodForWeb(param = ButtonParam::class)
    fun setHeaderVisible(req: NMReq<ButtonParam>) {
        val visible = req.data.visible
        // Only "0" hides the bar, using GONE so it stops taking layout space; "1" and every other
        // value show it. With no title bar, nothing changes.
        if (visible == "1") req.webContainer.titleBar?.visibility = View.VISIBLE
        else if (visible == "0") req.webContainer.titleBar?.visibility = View.GONE
        else req.webContainer.titleBar?.visibility = View.VISIBLE
        // The request completes successfully in every case.
        req.complete()
    }

    data class ButtonParam(@AbilityRequiredFiled val visible: String) : InvokeParam()
}

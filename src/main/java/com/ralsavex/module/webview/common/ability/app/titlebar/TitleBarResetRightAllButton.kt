/*
 * Offers one web-callable method that clears the configured left and right buttons and empties the
 * button container, on both the title bar and the inner title bar, so the left side is reset as
 * well as the right.
 */
package com.ralsavex.module.webview.common.ability.app.titlebar

import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.NMReq

@AbilityGroupForWeb
class TitleBarResetRightAllButton : AbilityForWeb() {
    /**
     * nm.resetRightAllButton();
     * 重置nativeTitleBar左右两侧已配置的按钮, 并清空按钮容器
     * */
    @AbilityMethodForWeb(param = InvokeParam::class)
    fun resetRightAllButton(req: NMReq<InvokeParam>) {
        req.webContainer.titleBar?.resetLeftButton()
        req.webContainer.titleBar?.resetRightButton()
        req.webContainer.titleBar?.clearButtonContainer()
        req.webContainer.innerTitleBar?.resetLeftButton()
        req.webContainer.innerTitleBar?.resetRightButton()
        req.webContainer.innerTitleBar?.clearButtonContainer()
        // Completion is sent even when neither title bar exists, in which case every call above is
        // skipped.
        req.complete()
    }
}

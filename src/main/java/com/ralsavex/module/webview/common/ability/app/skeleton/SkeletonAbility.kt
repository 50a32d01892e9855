/*
 * Exposes one page-callable method that hides the container's skeleton view and then completes the
 * request with no arguments.
 */
package com.ralsavex.module.webview.common.ability.app.skeleton

import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.NMReq

@AbilityGroupForWeb
class SkeletonAbility : AbilityForWeb() {

    @AbilityMethodForWeb(param = InvokeParam::class)
    fun closeSkeleton(req: NMReq<InvokeParam>) {
        req.webContainer.hideSkeleton()
        // Completion comes after hideSkeleton, so the page gets its reply only once the hide call
        // has returned.
        req.complete()
    }
}

/*
 * Keeps a process-wide registry from a mark string to weakly held web container hosts, so that one
 * page can close all pages sharing a mark. addCloseMark and setCloseMark append the current host
 * to the mark's list and tag its container, and closeByMark consumes that list.
 */
package com.ralsavex.module.webview.common.ability.app.callback

import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.NMReq
import com.ralsavex.module.webview.container.buz.bridge.WebViewReq
import com.ralsavex.module.webview.container.widget.WebContainerHost
import java.lang.ref.WeakReference

/**
 * 用于通知JS页面通过mark关闭自己
 */
@AbilityGroupForWeb
class CloseByMarkAbility : AbilityForWeb() {

    companion object {
        /**
         * Shared by all instances. A mark's list grows with each registration, including repeats
         * of the same host, until closeByMark removes it.
         */
        val markOfContainerHost: MutableMap<String, MutableList<WeakReference<WebContainerHost>>> =
            HashMap()
    }

    @AbilityMethodForWeb(param = Mark::class)
    fun addCloseMark(req: WebViewReq<Mark>) {
        val mark = req.data.mark
        if (mark.isEmpty()) {
            req.complete(-1001, "mark为空字符串")
            return
        }

        val host = host
        if (host == null) {
            req.complete(-1002, "WebViewContainerHost为空")
            return
        }

        val list = markOfContainerHost.getOrPut(mark) {
            mutableListOf()
        }
        // Held weakly, so a host that has already been collected is skipped when closing.
        list.add(WeakReference(host))
        req.webContainer.addMark(mark)
        req.complete()
    }

    class Mark(@AbilityRequiredFiled val mark: String) : InvokeParam()

    @AbilityMethodForWeb(param = Mark::class)
    fun closeByMark(req: NMReq<Mark>) {
        val mark = req.data.mark
        if (mark.isEmpty()) {
            req.paramError()
            return
        }
        markOfContainerHost[mark]?.apply {
            // Removed before closing, so a repeated closeByMark finds nothing until the mark is
            // registered again. The detached list is still iterated.
            markOfContainerHost.remove(mark)
            forEach {
                it.get()?.closeWebPage()
            }
        }

        req.complete()
    }

    @AbilityMethodForWeb(param = Mark::class)
    fun setCloseMark(req: NMReq<Mark>) {
        val mark = req.data.mark
        // Same registration as addCloseMark, but both failures report a generic parameter error
        // instead of -1001 or -1002.
        if (mark.isEmpty()) {
            req.paramError()
            return
        }

        val host = host
        if (host == null) {
            req.paramError()
            return
        }

        val list = markOfContainerHost.getOrPut(mark) {
            mutableListOf()
        }
        list.add(WeakReference(host))
        req.webContainer.addMark(mark)
        req.complete()
    }
}

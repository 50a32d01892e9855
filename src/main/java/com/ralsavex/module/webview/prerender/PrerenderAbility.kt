/*
 * Exposes a web bridge method that passes each template sent by the page to
 * WebPrerender.addTemplate with the host activity. It then replies with one result entry per
 * template.
 */
package com.ralsavex.module.webview.prerender

import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.CallbackParam
import com.ralsavex.module.webview.container.buz.bridge.WebViewReq

@AbilityGroupForWeb
class PrerenderAbility : AbilityForWeb() {

    @AbilityMethodForWeb(param = PrerenderTask::class)
    fun startPreRenderTasks(req: WebViewReq<PrerenderTask>) {
        val list = mutableListOf<Map<String, String?>>()

        // If tasks is null, nothing is added, but the request still completes with code 0 and an
        // empty list.
        req.data.tasks?.forEach { model ->
            val response = WebPrerender.addTemplate(
                hostActivity,
                model
            )
            list.add(mutableMapOf<String, String?>().apply {
                put("url", model.templateOriginalUrl)
                // state is "0" on success and "1" on failure, and a null message becomes an empty
                // string.
                put("state", if (response.success) "0" else "1")
                put("message", response.message ?: "")
            })
        }

        req.complete(0, null, mapOf<String, Any?>("result" to list))
    }

    class PrerenderTask(val tasks: List<TemplateModel>? = null) : CallbackParam()
}

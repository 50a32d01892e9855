/*
 * Lets web pages broadcast events to every page that subscribed with onEvent. Subscribers join a
 * shared set, and emitEvent hands the args to each of them. Each subscriber answers its stored
 * request at once when resumed, or queues the args until onResume. onDetach drops an instance from
 * the set.
 */
package com.ralsavex.module.webview.common.ability.app.callback

import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.IWebContainerLifecycle
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.WebViewReq

/**
 * 全局事件通信
 */
@AbilityGroupForWeb
class EventBusAbility : AbilityForWeb(), IWebContainerLifecycle {

    companion object {
        /**
         * Includes the emitting instance itself if it has subscribed.
         */
        private val eventBusAbilities by lazy { mutableSetOf<EventBusAbility>() }
    }

    private var eventReq: WebViewReq<InvokeParam>? = null

    /**
     * Starts false, so events that arrive before the first onResume are queued.
     */
    private var isResume: Boolean = false

    /**
     * 当页面不处于最前台时，会缓存 dispatchEvent 调用，最前台后再响应 js 回调
     */
    private val eventArgs: MutableList<Map<String, Any?>> by lazy { mutableListOf() }

    private fun dispatchEvent(args: Map<String, Any?>?) {
        // Also covers instances that called offEvent but are still in the shared set.
        if (eventReq == null || args == null) {
            return
        }
        if (isResume) {
            eventReq?.complete(0, null, args)
        } else {
            eventArgs.add(args)
        }
    }

    class EmitParam(val args: Map<String, Any?>? = null) : InvokeParam()

    @AbilityMethodForWeb(param = InvokeParam::class)
    fun onEvent(req: WebViewReq<InvokeParam>) {
        /**
         * A request without a callback, or one that arrives while detached, is ignored.
         */
        if (isAttached && req.data.callback != null) {
            eventReq = req
            eventBusAbilities.add(this)
        }
    }

    @AbilityMethodForWeb(param = InvokeParam::class)
    fun offEvent(req: WebViewReq<InvokeParam>) {
        eventReq = null
        eventArgs.clear()
        req.complete(0, "注销事件监听成功")
    }

    @AbilityMethodForWeb(param = EmitParam::class)
    fun emitEvent(req: WebViewReq<EmitParam>) {
        if (req.data.callback == null) return
        eventBusAbilities.forEach { eventAbility ->
            eventAbility.dispatchEvent(req.data.args)
        }
        req.complete()
    }

    override fun onPause() {
        isResume = false
    }

    override fun onResume() {
        isResume = true
        // Example: two emits while paused queue two maps. Resuming completes the stored request
        // twice, in emit order, and then empties the queue.
        eventArgs.forEach { args ->
            eventReq?.complete(0, null, args)
        }
        eventArgs.clear()
    }

    override fun onDetach() {
        super.onDetach()
        eventBusAbilities.remove(this)
    }
}

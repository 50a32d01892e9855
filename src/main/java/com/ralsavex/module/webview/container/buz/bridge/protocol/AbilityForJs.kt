/*
 * Base class for a group of native abilities that JS can call, where each instance is its own
 * main-thread coroutine scope. The registry utilities call attach with the owning container before
 * they read the subclass's annotated methods. detach cancels the scope, runs onDetach and then
 * clears the attached flag. The container, host activity and fragment are all read through
 * jsContainer, and url and invokeJs check attachment first.
 */
package com.ralsavex.module.webview.container.buz.bridge.protocol

import android.net.Uri
import android.os.Bundle

import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.InterfaceCallbackState
import com.ralsavex.module.webview.container.buz.bridge.JSMethodParam
import com.ralsavex.module.webview.container.util.BuryingPointUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * 定义，JS 调用 Native 的顶层 Action 类。
 *
 * 一个 [AbilityForJs] 即可单独提供一份 [AbsJsBridge] 的能力集合，也可以多个 [AbilityForJs] 合并为一份 [AbsJsBridge] 的能力集合。
 *
 * @see AbilityMethodForJs
 */
abstract class AbilityForJs : CoroutineScope by MainScope() {

    var jsContainer: IJsContainer? = null
        private set

    val jsContainerHost: JsContainerHost? get() = jsContainer?.jsContainerHost
    val hostActivity: FragmentActivity? get() = jsContainerHost?.hostActivity
    val hostFragment: Fragment? get() = jsContainerHost?.hostFragment
    val url: String?
        get() {
            checkAttached()
            return jsContainer?.url
        }

    private var _isAttached = false
    val isAttached: Boolean get() = _isAttached

    /**
     * When the ability is unattached, this throws in debug builds but only records a trace in
     * release, so the caller goes on with a possibly null container.
     */
    private fun checkAttached() {
        if (!isAttached) {
            if (WebContainer.isDebug) {
                throw IllegalStateException("ability not attached")
            } else {
                BuryingPointUtils.trace(
                    "webContainer",
                    "useHostNotAttach"
                )
            }
        }
    }

    @CallSuper
    internal open fun attach(jsContainer: IJsContainer) {
        _isAttached = true
        this.jsContainer = jsContainer
        onAttach()
    }

    open fun onAttach() = Unit

    open fun onBindArguments(uri: Uri, arguments: Bundle?) = Unit

    internal open fun detach() {
        // Cancelling first stops the coroutines the ability launched before onDetach runs. The
        // scope's job stays cancelled, so a later attach does not revive it.
        cancel()
        onDetach()
        _isAttached = false
    }

    open fun onDetach() = Unit

    /**
     * 根据 [invokeName] 回调 JS。
     */
    fun invokeJs(invokeName: String?, invokeState: InterfaceCallbackState, invokeParam: JSMethodParam?) {
        checkAttached()
        jsContainer?.invokeJs(invokeName, invokeState, invokeParam)
    }

}

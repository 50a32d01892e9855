/*
 * The companion holds one AbilityRegistry for the whole process, and in the shown code only
 * initBridge fills it. initBridge scans for classes marked with AbilityGroupForWeb and registers
 * each one that implements AbilityForJs under its annotation's bridge. Each WebBridgeManager
 * instance attaches its bridges to the container's WebView and keeps, in order, the ability groups
 * that are long-click listeners. onWebViewLongClick then offers the event to those listeners.
 */
package com.ralsavex.module.webview.container.buz.bridge

import android.webkit.WebView

import com.ralsavex.lib.autofound.AutoFound
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityRegistry
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbsJsBridge
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsBridgeManager
import com.ralsavex.module.webview.container.widget.WebContainerLayout

import java.util.concurrent.atomic.AtomicBoolean

class WebBridgeManager(webContainerLayout: WebContainerLayout, jsBridges: List<AbsJsBridge>) :
    JsBridgeManager(jsBridges) {

    companion object {

        private const val TAG = "WebBridgeManager"

        /**
         * 能力注册表
         */
        @JvmStatic
        val abilityRegistry = AbilityRegistry()

        private val initialized = AtomicBoolean(false)

        /**
         * 获取注册信息
         */
        @JvmStatic
        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun getRegisterInfoForDebug(): List<AbilityDebugInfo> {
            // Registered abilities are described for these two method annotation types only.
            return abilityRegistry.getRegisterInfoForDebug(
                listOf(
                    AbilityMethodForWeb::class.java,
                    AbilityMethodForJs::class.java
                )
            )
        }

        @JvmStatic
        fun initBridge() {
            if (initialized.get()) {
                return
            }
            // The flag is set before the scan begins, so a later call returns at once even if this
            // scan threw partway through.
            initialized.set(true)
            val abilityClasses = AutoFound.findClasses(
                AbilityGroupForWeb::class.java
            )
            // A null result from findClasses registers nothing.
            if (abilityClasses != null) {
                val iterator = abilityClasses.iterator()
                while (iterator.hasNext()) {
                    val abilityClass: Class<*> = iterator.next() as Class<*>
                    // 是JS能力
                    if (AbilityForJs::class.java.isAssignableFrom(abilityClass)) {
                        @Suppress("UNCHECKED_CAST")
                        val jsAbilityClass = abilityClass as Class<out AbilityForJs>
                        // A class whose annotation or bridge value is null is skipped without any
                        // warning.
                        jsAbilityClass.getAnnotation(AbilityGroupForWeb::class.java)?.bridge?.let {
                            // 承载能力的容器
                            abilityRegistry.register(
                                it, jsAbilityClass
                            )
                        }
                    } else {
                        val error: String = "${abilityClass.name} not extend AbilityForJs or AbilityForWeb"
                        // In debug builds the bad class throws and ends the scan. Otherwise a
                        // warning is logged and the loop goes on to the next class.
                        if (WebContainer.isDebug) {
                            throw IllegalArgumentException(error)
                        } else {
                            WebContainer.delegate().logDelegate.onLogWarn("WebContainer", "${abilityClass.name} not extend AbilityForWeb")
                        }
                    }
                }
            }
        }

    }

    /**
     * Listeners are kept in the order of jsBridges, then the order of each bridge's
     * abilityGroupList.
     */
    private val onWebViewLongClickListeners: MutableList<IOnWebViewLongClickListener> = mutableListOf()

    init {
        jsBridges.forEach {
            val name = it.javascriptInterfaceName
            // If webView is null, no interface is attached, but the bridge's long-click listeners
            // are still collected.
            webContainerLayout.webView?.addJavascriptInterface(it, name)
            it.abilityGroupList.forEach { ability ->
                if (ability is IOnWebViewLongClickListener) {
                    onWebViewLongClickListeners.add(ability)
                }
            }
        }
    }

    /**
     * WebView长按事件
     * @param webView WebView实例
     * @return 如果没有监听则返回 false，如果多个监听，事件被某个监听拦截，则返回这个监听的 consume 值，否则返回最后见监听的 consume 值
     */
    internal fun onWebViewLongClick(webView: WebView): Boolean {
        // Example: with listeners A(intercept=false, consumed=true) and B(intercept=false,
        // consumed=false), both run and the result is false. If A sets intercept=true, B never
        // runs and A's consumed is returned.
        return when {
            onWebViewLongClickListeners.isEmpty() -> {
                false
            }
            else -> {
                var result: IOnWebViewLongClickListener.Result? = null
                for (listener in onWebViewLongClickListeners) {
                    result = listener.onWebViewLongClick(webView)
                    if (result.intercept) {
                        break
                    }
                }
                // The !! cannot fail here, because the list is non-empty, so the loop assigned
                // result at least once.
                result!!.consumed
            }
        }
    }

}

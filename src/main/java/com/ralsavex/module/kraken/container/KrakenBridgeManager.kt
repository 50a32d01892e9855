/*
 * Keeps one AbilityRegistry in the companion, shared by every KrakenBridgeManager. initBridge
 * scans the classes that AutoFound finds for AbilityGroupForKraken. Each one that implements
 * AbilityForJs is registered under the bridge named in its annotation. getRegisterInfoForDebug
 * reads the same registry, so it only reports what initBridge has registered.
 */
package com.ralsavex.module.kraken.container

import androidx.lifecycle.LifecycleObserver
import com.ralsavex.lib.autofound.AutoFound
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.AbilityDebugInfo
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityRegistry
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbsJsBridge
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsBridgeManager

class KrakenBridgeManager(jsBridges: List<AbsJsBridge>) : JsBridgeManager(jsBridges), LifecycleObserver {

    companion object {
        @JvmStatic
        val abilityRegistry = AbilityRegistry()

        @JvmStatic
        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun getRegisterInfoForDebug(): List<AbilityDebugInfo> {
            // Queries the registry for AbilityMethodForJs only; reflection failures surface as the
            // declared exceptions.
            return abilityRegistry.getRegisterInfoForDebug(
                    listOf(
                            AbilityMethodForJs::class.java
                    )
            )
        }

        @JvmStatic
        fun initBridge() {
            // A null result from findClasses ends the method with nothing registered.
            for (anno in (AutoFound.findClasses(AbilityGroupForKraken::class.java) ?: return)) {
                if (AbilityForJs::class.java.isAssignableFrom(anno)) {
                    @Suppress("UNCHECKED_CAST")
                    val abilityClass = anno as Class<out AbilityForJs>
                    // Classes whose annotation or bridge value is null are silently skipped.
                    anno.getAnnotation(AbilityGroupForKraken::class.java)?.bridge?.let {
                        abilityRegistry.register(it, abilityClass)
                    }
                } else {
                    val error = "${anno.name} not extend AbilityForKraken"
                    // In debug a wrong class throws and stops the loop, so later classes stay
                    // unregistered; otherwise it is logged and the scan continues.
                    if (WebContainer.isDebug) {
                        throw IllegalArgumentException(error)
                    } else {
                        WebContainer.delegate().logDelegate.onLogWarn("WebContainer", error)
                    }
                }
            }
        }
    }
}

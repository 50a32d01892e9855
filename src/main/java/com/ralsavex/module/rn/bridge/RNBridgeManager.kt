/*
 * Bridge manager that keeps one shared AbilityRegistry in its companion. initBridge must run
 * before any abilities can be found: it takes every class that AutoFound returns for the
 * AbilityGroupForRN annotation and registers each class that extends AbilityForJs under the
 * annotation's bridge value. getRegisterInfoForDebug then reads that registry, filtered to
 * AbilityMethodForJs.
 */
package com.ralsavex.module.rn.bridge

import androidx.lifecycle.LifecycleObserver
import com.ralsavex.lib.autofound.AutoFound
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.AbilityDebugInfo
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityRegistry
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbsJsBridge
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsBridgeManager
import kotlin.jvm.JvmStatic

class RNBridgeManager(jsBridges: List<AbsJsBridge>) : JsBridgeManager(jsBridges), LifecycleObserver {

    companion object {

        @JvmStatic
        val abilityRegistry = AbilityRegistry()

        @Throws(IllegalAccessException::class, InstantiationException::class)
        @JvmStatic
        fun getRegisterInfoForDebug(): List<AbilityDebugInfo> {
            return abilityRegistry.getRegisterInfoForDebug(listOf(AbilityMethodForJs::class.java))
        }

        @JvmStatic
        fun initBridge() {
            // If findClasses returns null, the method does nothing and nothing is registered.
            val abilities = AutoFound.findClasses(AbilityGroupForRN::class.java)
            if (abilities != null) {
                for (abilityClass in abilities) {
                    val ability = AbilityForJs::class.java
                    // Because of generic erasure this cast cannot fail at runtime. The
                    // isAssignableFrom test below is what actually checks the type.
                    @Suppress("UNCHECKED_CAST")
                    val innerClass = abilityClass as Class<out AbilityForJs>
                    if (ability.isAssignableFrom(innerClass)) {
                        val groupAnnotation = innerClass.getAnnotation(AbilityGroupForRN::class.java)
                        val group = groupAnnotation?.bridge
                        // A class without the annotation, or with a null bridge value, is skipped
                        // without any warning.
                        if (group != null) {
                            abilityRegistry.register(group, innerClass)
                        }
                    } else {
                        val cName = innerClass.name
                        val wContainer = WebContainer
                        // A class that does not extend AbilityForJs throws in debug builds and
                        // stops the loop there. In release builds it is only logged as a warning,
                        // and the loop continues.
                        if (wContainer.isDebug) {
                            throw IllegalArgumentException("$cName not extend AbilityForKraken")
                        } else {
                            wContainer.delegate().logDelegate.onLogWarn("WebContainer", "$cName not extend AbilityForKraken")
                        }
                    }
                }
            }
        }
    }
}

/*
 * Maps bridge classes to the ability classes registered under them, and builds fresh bridge
 * instances from that map for one JS container. register fills the map. createBridgeInstance
 * creates each bridge and its abilities by reflection, collects their annotated methods and hands
 * both to initBridge. getRegisterInfoForDebug walks the same map to list each annotated method
 * under its bridge's JavaScript interface name.
 */
package com.ralsavex.module.webview.container.buz.bridge.protocol

import android.content.Context

import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.AbilityDebugInfo
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedList

import kotlin.reflect.KClass

class AbilityRegistry() {
    /**
     * Keyed by bridge class, and HashMap iteration order is unspecified, so bridges are created
     * and listed in no fixed order.
     */
    private val bridgeAndAbility = HashMap<KClass<out AbsJsBridge>, MutableList<Class<out AbilityForJs>>>()


    fun createBridgeInstance(context: Context, jsContainer: IJsContainer): List<AbsJsBridge> {
        val genAbsJsBridgeList = ArrayList<AbsJsBridge>()
        for (pair in bridgeAndAbility) {
            val bridge = pair.key
            val ability = pair.value

            // Every call creates new bridge and ability objects, so each container gets its own
            // ability state. A failure throws in debug; otherwise it is reported and that bridge
            // is left out of the result.
            val genInstance = try {
                val absJsBridge = bridge.java.newInstance()
                val abilityForJs = AbilityUtil.generateAbilityGroups(ability)
                val abilityMethods = AbilityUtil.generateAbilityMethods(abilityForJs, jsContainer)
                absJsBridge.initBridge(context, jsContainer, abilityForJs, abilityMethods)
                absJsBridge
            } catch (e: Throwable) {
                if (WebContainer.isDebug) {
                    throw e
                } else {
                    WebContainer.delegate().exceptionDelegate.onException("create bridge instance error", e)
                }
                null
            }
            if (genInstance != null) {
                genAbsJsBridgeList.add(genInstance)
            }
        }

        return genAbsJsBridgeList
    }

    fun getRegisterInfoForDebug(abilityAnnotationClasses: List<Class<out Annotation>>): List<AbilityDebugInfo> {
        if (!WebContainer.isDebug) {
            return LinkedList()
        }

        val list = LinkedList<AbilityDebugInfo>()
        val bridgeAndAbilityByJsName = LinkedHashMap<String, MutableList<Class<out AbilityForJs>>>()
        for (pair in bridgeAndAbility) {
            // A bridge is instantiated here only to read its interface name. If two bridges share
            // a name, only the later one's abilities stay in this map.
            val javascriptInterfaceName = pair.key.java.newInstance().javascriptInterfaceName
            bridgeAndAbilityByJsName[javascriptInterfaceName] = pair.value
        }

        for (nameAndAbilityList in bridgeAndAbilityByJsName) {
            val nameOfJs = nameAndAbilityList.key
            val abilityForJsList = nameAndAbilityList.value

            for (ability in abilityForJsList) {
                for (method in ability.declaredMethods) {
                    for (abilityAnnotationClass in abilityAnnotationClasses) {
                        // Annotation classes are tried in list order, and the break keeps only the
                        // first match, so a method that carries two listed annotations appears
                        // once.
                        val abilityAnnotation = method.getAnnotation(abilityAnnotationClass) ?: continue

                        list.add(
                            AbilityDebugInfo(
                                nameOfJs,
                                ability.name,
                                method.name,
                                getNameFromAbility(abilityAnnotation),
                                abilityAnnotationClass.simpleName
                            )
                        )
                        break
                    }
                }
            }
        }

        return list
    }

    fun register(bridgeClass: KClass<out AbsJsBridge>, abilityClass: Class<out AbilityForJs>) {
        // The list is created and stored on the first registration of a bridge class. A repeated
        // ability class throws in debug and is ignored otherwise.
        val bridgeAbilityList = bridgeAndAbility[bridgeClass] ?: ArrayList<Class<out AbilityForJs>>().apply {
            bridgeAndAbility[bridgeClass] = this
        }
        if (!bridgeAbilityList.contains(abilityClass)) {
            bridgeAbilityList.add(abilityClass)
        } else {
            if (WebContainer.isDebug) {
                throw IllegalStateException("abilityClass $abilityClass is duplicate")
            }
        }
    }

    private fun getNameFromAbility(annotation: Annotation): String? =
        when (annotation) {
            is AbilityMethodForWeb -> annotation.name
            is AbilityMethodForJs -> annotation.name
            else -> null
        }
}

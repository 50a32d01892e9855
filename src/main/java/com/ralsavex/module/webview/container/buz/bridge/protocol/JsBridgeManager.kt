/*
 * Gathers the abilities of a fixed list of JS bridges, files each one under every callback
 * interface it implements, and fans container events out to those lists. Construction runs in a
 * set order: it registers the abilities, sorts the back and close handlers by the configured rule,
 * then assigns activity request codes to annotated fields by reflection. Afterwards the host calls
 * the lifecycle, visibility, attach, permission, activity-result, back and close methods, and each
 * one loops over its own list. Back and close stop at the first ability that intercepts.
 */
package com.ralsavex.module.webview.container.buz.bridge.protocol

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.AbilityActivityRequestCode
import com.ralsavex.module.webview.container.buz.bridge.IOnActivityResult
import com.ralsavex.module.webview.container.buz.bridge.IOnAttachStateChange
import com.ralsavex.module.webview.container.buz.bridge.IOnBack
import com.ralsavex.module.webview.container.buz.bridge.IOnClose
import com.ralsavex.module.webview.container.buz.bridge.IOnRequestPermissionsResult
import com.ralsavex.module.webview.container.buz.bridge.IOnVisibleChanged
import com.ralsavex.module.webview.container.buz.bridge.IWebContainerLifecycle
import com.ralsavex.module.webview.container.helper.InterfacesSortHelper
import java.lang.reflect.Field
import java.lang.reflect.Modifier

/**
 * module: web容器-JsBridge管理器
 */
abstract class JsBridgeManager(
    private val jsBridges: List<AbsJsBridge>
) {
    /**
     * Url from the latest onBindArguments call; it stays null until that call, and only that
     * method writes it.
     */
    internal var lastBindUrl: String? = null
        private set

    /**
     * Arguments from the latest onBindArguments call; they stay null until then, like lastBindUrl.
     */
    internal var lastBindArguments: Bundle? = null
        private set

    /**
     * These lists are filled once in init and are afterwards only reordered by sortInterfaces
     * (back and close); registration order is bridge order, then each bridge's ability order.
     */
    private val containerLifecycleInterfaces = mutableListOf<IWebContainerLifecycle>()
    private val onActivityResultInterfaces = mutableListOf<IOnActivityResult>()
    private val onRequestPermissionsResultInterfaces = mutableListOf<IOnRequestPermissionsResult>()
    private val onBackInterfaces = mutableListOf<IOnBack>()
    private val onCloseInterfaces = mutableListOf<IOnClose>()
    private val onVisibleChangedInterfaces = mutableListOf<IOnVisibleChanged>()
    private val onAttachStateChangeInterfaces = mutableListOf<IOnAttachStateChange>()

    init {
        jsBridges.forEach { jsBridge ->
            WebContainer.delegate().logDelegate.onLogDebug(
                TAG, "#init# addJavascriptInterface, bridge=${jsBridge}, javascriptInterfaceName=${jsBridge.javascriptInterfaceName}"
            )

            // Each check is independent rather than else-if, so one ability that implements
            // several interfaces joins every matching list.
            jsBridge.abilityGroupList.forEach { ability ->
                if (ability is IWebContainerLifecycle) {
                    containerLifecycleInterfaces.add(ability)
                }
                if (ability is IOnActivityResult) {
                    onActivityResultInterfaces.add(ability)
                }
                if (ability is IOnRequestPermissionsResult) {
                    onRequestPermissionsResultInterfaces.add(ability)
                }
                if (ability is IOnBack) {
                    onBackInterfaces.add(ability)
                }
                if (ability is IOnClose) {
                    onCloseInterfaces.add(ability)
                }
                if (ability is IOnVisibleChanged) {
                    onVisibleChangedInterfaces.add(ability)
                }
                if (ability is IOnAttachStateChange) {
                    onAttachStateChangeInterfaces.add(ability)
                }
            }
        }

        // 将 IOnBack/IOnClose 排序
        sortInterfaces()
        // 生成 AbilityActivityRequestCode，用于 IOnActivityResult
        generateAbilityActivityRequestCode()
    }

    /**
     * Checks that every class named in a sort rule is an AbilityForJs. Null or empty rules pass,
     * and unlike the other asserts this one throws in release builds too.
     */
    private fun assertAbilityForJs(abilityClasses: List<Class<*>>?) {
        if (abilityClasses == null || abilityClasses.isEmpty()) {
            return
        }
        abilityClasses.forEach { abilityClass ->
            if (!AbilityForJs::class.java.isAssignableFrom(abilityClass)) {
                throw IllegalArgumentException("${abilityClass.name} not extends AbilityForWeb")
            }
        }
    }

    /**
     * This is a debug-only guard so request codes are written only into non-final fields; release
     * builds skip the check.
     */
    private fun assertFieldNotFinal(clazz: Class<*>, field: Field) {
        if (!WebContainer.isDebug) {
            return
        }
        if (Modifier.isFinal(field.modifiers)) {
            throw IllegalArgumentException(
                "can not use final modifier on AbilityActivityRequestCode marked field, " +
                    "class=${clazz.name}, field=${field.name}"
            )
        }
    }

    /**
     * This is a debug-only upper bound on request codes: any code above 4999 throws, whether it
     * was auto-assigned or given through wantCode.
     */
    private fun assertRequestCodeValid(clazz: Class<*>, field: Field, requestCode: Int) {
        if (!WebContainer.isDebug) {
            return
        }
        if (requestCode > 4999) {
            throw IllegalArgumentException(
                "AbilityActivityRequestCode max is 9999, current=${requestCode}, " +
                    "class=${clazz.name}, field=${field.name}"
            )
        }
    }

    /**
     * 生成 AbilityActivityRequestCode，用于 IOnActivityResult
     */
    private fun generateAbilityActivityRequestCode() {
        // The first pass records every explicit wantCode with its ability so the second pass can
        // keep auto codes away from them. Outside debug a duplicate silently replaces the earlier
        // map entry, and both fields still receive that same code.
        val wantCodeCache = mutableMapOf<Int, IOnActivityResult>()
        onActivityResultInterfaces.forEach { ability ->
            val fieldList = ability.javaClass.declaredFields
            // 校验是否有被 AbilityActivityRequestCode 标注的 field
            val fieldAnnotationList = mutableListOf<RequestCodeAnnotationInfo>()
            fieldList.forEach { field ->
                val requestCodeAnnotationInfo = getRequestCodeAnnotationInfo(field)
                if (requestCodeAnnotationInfo != null) {
                    fieldAnnotationList.add(requestCodeAnnotationInfo)
                }
            }

            // In debug an IOnActivityResult without any annotated field is rejected; in release it
            // just receives no code.
            if (WebContainer.isDebug && fieldAnnotationList.isEmpty()) {
                throw IllegalStateException("${ability::class.java.name} implement IOnActivityResult, but none of the fields are marked by AbilityActivityRequestCode")
            }

            // 校验是否 wantCode 重复（Int.MIN_VALUE 表示未指定 wantCode）
            fieldAnnotationList.filter { it.requestCode != Int.MIN_VALUE }.forEach { requestCodeAnnotationInfo ->
                val oldAbility = wantCodeCache.put(requestCodeAnnotationInfo.requestCode, ability)
                if (oldAbility != null && WebContainer.isDebug) {
                    throw IllegalStateException("wantCode $requestCodeAnnotationInfo is duplicate, " +
                        "at ${oldAbility::class.java.name} and ${ability::class.java.name}")
                }
            }
        }
        // 遍历所有 IOnActivityResult，为所有被 AbilityActivityRequestCode 标记的 field 赋 requestCode 值
        val curWantCodeSet = wantCodeCache.keys
        // In the second pass, auto codes count up from 1 and skip the reserved explicit codes.
        // Example: with explicit codes {2, 3}, three fields without wantCode get 1, 4 and 5. Field
        // order comes from declaredFields, which the JVM does not promise in any particular order,
        // so which field gets which auto code is not fixed.
        var curWantCode = 1
        onActivityResultInterfaces.forEach { ability ->
            val fieldList = ability.javaClass.declaredFields
            val fieldAnnotationList = mutableListOf<Field>()
            fieldList.forEach { field ->
                if (isRequestCodeAnnotationPresent(field)) {
                    fieldAnnotationList.add(field)
                }
            }
            fieldAnnotationList.forEach { field ->
                field.isAccessible = true
                assertFieldNotFinal(ability::class.java, field)

                // This loop runs before the branch, so curWantCode may step past a reserved code
                // even for an explicit field; it is consumed only in the auto branch.
                while (curWantCodeSet.contains(curWantCode)) {
                    curWantCode++
                }
                // This is non-null because the field was selected above by annotation presence.
                val requestCodeAnnotationInfo = getRequestCodeAnnotationInfo(field)!!
                if (requestCodeAnnotationInfo.requestCode == Int.MIN_VALUE) {
                    assertRequestCodeValid(ability::class.java, field, curWantCode)
                    // The code is written into the ability instance by reflection, and this
                    // happens again every time a manager is built over the same ability objects.
                    field.setInt(ability, curWantCode)
                    curWantCode++
                } else {
                    assertRequestCodeValid(ability::class.java, field, requestCodeAnnotationInfo.requestCode)
                    field.setInt(ability, requestCodeAnnotationInfo.requestCode)
                }
            }
        }
    }

    /**
     * Returns null when the field has no AbilityActivityRequestCode; the inner return exits the
     * function with the wrapped wantCode.
     */
    private fun getRequestCodeAnnotationInfo(field: Field): RequestCodeAnnotationInfo? {
        return field.getAnnotation(AbilityActivityRequestCode::class.java)?.let { AbilityActivityRequestCode ->
            return RequestCodeAnnotationInfo(AbilityActivityRequestCode.wantCode)
        }
    }
    private fun isRequestCodeAnnotationPresent(field: Field): Boolean {
        return field.isAnnotationPresent(AbilityActivityRequestCode::class.java)
    }

    /**
     * With no configured rule, both lists keep registration order. The sorted order decides which
     * ability gets the first chance to intercept back and close.
     */
    private fun sortInterfaces() {
        val abilityForWebSortRule = WebContainer.abilityForWebSortRule() ?: return
        val onBackSortRule = abilityForWebSortRule.getOnBackSortRule()
        val onCloseSortRule = abilityForWebSortRule.getOnCloseSortRule()
        assertAbilityForJs(onBackSortRule)
        assertAbilityForJs(onCloseSortRule)

        InterfacesSortHelper.sort(
            onBackInterfaces as MutableList<AbilityForJs>, onBackSortRule
        )
        InterfacesSortHelper.sort(
            onCloseInterfaces as MutableList<AbilityForJs>, onCloseSortRule
        )
    }

    /**
     * Returns true if any bridge reports the method; bridges are checked in list order and the
     * search stops at the first hit.
     */
    fun containsAbilityMethod(abilityMethodName: String): Boolean {
        jsBridges.forEach { jsBridge ->
            if (jsBridge.containsAbilityMethod(abilityMethodName)) {
                return true
            }
        }
        return false
    }

    /**
     * Matches the exact runtime class, so a subclass instance is not returned for its parent
     * class; the first match wins and null means none.
     */
    fun <T : AbsJsBridge> getJsBridge(clazz: Class<T>): T? {
        jsBridges.forEach { jsBridge ->
            if (jsBridge.javaClass == clazz) {
                return jsBridge as T
            }
        }
        return null
    }

    /**
     * Every registered ability receives every result; this method does not filter by request code.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        onActivityResultInterfaces.forEach { ability ->
            try {
                ability.onActivityResult(requestCode, resultCode, data)
            } catch (e: Throwable) {
                // In debug the error propagates and the remaining abilities are skipped; otherwise
                // it is reported and the loop goes on. Every dispatch method below handles errors
                // the same way.
                if (WebContainer.isDebug) {
                    throw e
                }
                WebContainer.delegate().exceptionDelegate
                    .onException("WV-JsBridgeManager#onActivityResult", e)
            }
        }
    }

    fun onAttachedToWindow() {
        onAttachStateChangeInterfaces.forEach { ability ->
            try {
                ability.onAttachedToWindow()
            } catch (e: Throwable) {
                if (WebContainer.isDebug) {
                    throw e
                }
                WebContainer.delegate().exceptionDelegate
                    .onException("WV-JsBridgeManager#onAttachedToWindow", e)
            }
        }
    }

    /**
     * @return true: some ability intercepted the back event.
     */
    fun onBackMayBeIntercept(): Boolean {
        // Stops at the first ability returning true, so later abilities never see that back event.
        // An ability that throws in release counts as not intercepting, and the next one is asked.
        onBackInterfaces.forEach { ability ->
            try {
                val intercept = ability.onBackMayBeIntercept()
                if (intercept) {
                    return true
                }
            } catch (e: Throwable) {
                if (WebContainer.isDebug) {
                    throw e
                }
                WebContainer.delegate().exceptionDelegate
                    .onException("WV-JsBridgeManager#onBackMayBeIntercept", e)
            }
        }
        return false
    }

    fun onBindArguments(url: String?, arguments: Bundle?) {
        // The values are stored before dispatch, so they are recorded even if an ability throws in
        // debug.
        lastBindUrl = url
        lastBindArguments = arguments

        // A null url becomes an empty string so abilities always get a non-null Uri.
        val uri = Uri.parse(url ?: "")
        // Goes to every ability of every bridge, not to one interface list, because
        // onBindArguments is called on abilities directly.
        jsBridges.forEach { jsBridge ->
            jsBridge.abilityGroupList.forEach { ability ->
                try {
                    ability.onBindArguments(uri, arguments)
                } catch (e: Throwable) {
                    if (WebContainer.isDebug) {
                        throw e
                    }
                    WebContainer.delegate().exceptionDelegate
                        .onException("WV-JsBridgeManager#onBindArguments", e)
                }
            }
        }
    }

    /**
     * @return true: some ability intercepted the close event.
     */
    fun onCloseMayBeIntercept(): Boolean {
        // Uses the same first-true rule as onBackMayBeIntercept, with the close ordering from
        // sortInterfaces.
        onCloseInterfaces.forEach { ability ->
            try {
                val intercept = ability.onCloseMayBeIntercept()
                if (intercept) {
                    return true
                }
            } catch (e: Throwable) {
                if (WebContainer.isDebug) {
                    throw e
                }
                WebContainer.delegate().exceptionDelegate
                    .onException("WV-JsBridgeManager#onCloseMayBeIntercept", e)
            }
        }
        return false
    }

    /**
     * This method is open, like onStart, onResume and onStop; an override that skips super leaves
     * the lifecycle abilities without the event.
     */
    open fun onCreate() {
        containerLifecycleInterfaces.forEach { ability ->
            try {
                ability.onCreate()
            } catch (e: Throwable) {
                if (WebContainer.isDebug) {
                    throw e
                }
                WebContainer.delegate().exceptionDelegate
                    .onException("WV-JsBridgeManager#onCreate", e)
            }
        }
    }

    fun onDestroy() {
        containerLifecycleInterfaces.forEach { ability ->
            try {
                ability.onDestroy()
            } catch (e: Throwable) {
                if (WebContainer.isDebug) {
                    throw e
                }
                WebContainer.delegate().exceptionDelegate
                    .onException("WV-JsBridgeManager#onDestroy", e)
            }
        }

        // Bridges are destroyed after their lifecycle abilities. In release a failure in one step
        // is reported and the rest still run, while in debug it stops the teardown.
        jsBridges.forEach { jsBridge ->
            try {
                jsBridge.onDestroy()
            } catch (e: Throwable) {
                if (WebContainer.isDebug) {
                    throw e
                }
                WebContainer.delegate().exceptionDelegate
                    .onException("WV-JsBridgeManager#onDestroy", e)
            }
        }
    }

    fun onDetachedFromWindow() {
        onAttachStateChangeInterfaces.forEach { ability ->
            try {
                ability.onDetachedFromWindow()
            } catch (e: Throwable) {
                if (WebContainer.isDebug) {
                    throw e
                }
                WebContainer.delegate().exceptionDelegate
                    .onException("WV-JsBridgeManager#onDetachedFromWindow", e)
            }
        }
    }

    fun onPause() {
        containerLifecycleInterfaces.forEach { ability ->
            try {
                ability.onPause()
            } catch (e: Throwable) {
                if (WebContainer.isDebug) {
                    throw e
                }
                WebContainer.delegate().exceptionDelegate
                    .onException("WV-JsBridgeManager#onPause", e)
            }
        }
    }

    /**
     * The arguments go unchanged to every permission-result ability; no ability is chosen by
     * request code here.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        onRequestPermissionsResultInterfaces.forEach { ability ->
            try {
                ability.onRequestPermissionsResult(requestCode, permissions, grantResults)
            } catch (e: Throwable) {
                if (WebContainer.isDebug) {
                    throw e
                }
                WebContainer.delegate().exceptionDelegate
                    .onException("WV-JsBridgeManager#onRequestPermissionsResult", e)
            }
        }
    }

    open fun onResume() {
        containerLifecycleInterfaces.forEach { ability ->
            try {
                ability.onResume()
            } catch (e: Throwable) {
                if (WebContainer.isDebug) {
                    throw e
                }
                WebContainer.delegate().exceptionDelegate
                    .onException("WV-JsBridgeManager#onResume", e)
            }
        }
    }

    open fun onStart() {
        containerLifecycleInterfaces.forEach { ability ->
            try {
                ability.onStart()
            } catch (e: Throwable) {
                if (WebContainer.isDebug) {
                    throw e
                }
                WebContainer.delegate().exceptionDelegate
                    .onException("WV-JsBridgeManager#onStart", e)
            }
        }
    }

    open fun onStop() {
        containerLifecycleInterfaces.forEach { ability ->
            try {
                ability.onStop()
            } catch (e: Throwable) {
                if (WebContainer.isDebug) {
                    throw e
                }
                WebContainer.delegate().exceptionDelegate
                    .onException("WV-JsBridgeManager#onStop", e)
            }
        }
    }

    /**
     * Forwards the same flag to each visibility listener; the previous value is not kept here.
     */
    fun onVisibleChanged(visible: Boolean) {
        onVisibleChangedInterfaces.forEach { ability ->
            try {
                ability.onVisibleChanged(visible)
            } catch (e: Throwable) {
                if (WebContainer.isDebug) {
                    throw e
                }
                WebContainer.delegate().exceptionDelegate
                    .onException("WV-JsBridgeManager#onVisibleChanged", e)
            }
        }
    }

    /**
     * Wraps a field's wantCode; Int.MIN_VALUE marks an annotation without an explicit code, which
     * leads to auto-assignment.
     */
    internal class RequestCodeAnnotationInfo(
        val requestCode: Int,
    )

    companion object {
        /**
         * Log tag used for the init registration log; the exception reports pass their own
         * method-specific strings.
         */
        private const val TAG = "WV-JsBridgeManager"
    }
}

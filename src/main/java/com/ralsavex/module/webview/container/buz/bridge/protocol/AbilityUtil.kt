/*
 * Turns ability classes into instances and into a name-to-method lookup used by bridges.
 * generateAbilityGroups creates the instances. generateAbilityMethods attaches each instance to
 * the container, reflects its declared methods, keeps those with AbilityMethodForWeb or
 * AbilityMethodForJs and keys them by alias or method name. The debug-only signature checks report
 * problems through a debug dialog without stopping registration, while duplicate names throw in
 * debug.
 */
package com.ralsavex.module.webview.container.buz.bridge.protocol

import android.content.Context

import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodInfo
import com.ralsavex.module.webview.container.buz.bridge.NMReq
import com.ralsavex.module.webview.container.buz.bridge.WebViewReq
import com.ralsavex.module.webview.container.util.Logger

import java.lang.reflect.Method
import java.util.ArrayList
import java.util.HashMap

object AbilityUtil {
    /**
     * The method must have exactly one parameter, of type NMReq or WebViewReq. On a wrong count it
     * reports and returns early, so the type check is skipped.
     */
    private fun checkWebViewMethodInDebug(context: Context, method: Method, abilityForJs: AbilityForJs) {
        if (WebContainer.isDebug) {
            if (method.parameterTypes.size != 1) {
                if (WebContainer.isDebug) {
                    val e = IllegalStateException(
                        "AbilityMethodForWeb注解的方法参数长度必须为1，错误类：" +
                                abilityForJs.javaClass.name +
                                "，错误方法：" + method.name
                    )
                    Logger.showThrowDialogInDebug(context, e.message ?: e.toString(), e)
                }
                return
            }

            val parameterType = method.parameterTypes[0]
            if (parameterType != NMReq::class.java && parameterType != WebViewReq::class.java) {
                if (WebContainer.isDebug) {
                    val e = IllegalStateException(
                        "AbilityMethodForWeb注解的方法参数类型必须为WebViewReq，错误类：" +
                                abilityForJs.javaClass.name +
                                "，错误方法：" + method.name
                    )
                    Logger.showThrowDialogInDebug(context, e.message ?: e.toString(), e)
                }
            }
        }
    }

    private fun checkJsMethodInDebug(context: Context, abilityForJs: AbilityForJs, method: Method) {
        if (WebContainer.isDebug) {
            val javaClass = abilityForJs.javaClass
            // Only a direct subclass passes this check, so a class that extends another
            // AbilityForJs subclass is reported too.
            if (javaClass.superclass != AbilityForJs::class.java) {
                if (WebContainer.isDebug) {
                    val e = IllegalStateException(
                        "使用了AbilityMethodForJs注解的方法，它所在的类必须继承自AbilityForJs，错误类：" + javaClass.name
                    )
                    Logger.showThrowDialogInDebug(context, e.message ?: e.toString(), e)
                }
            }

            if (method.parameterTypes.size != 1) {
                if (WebContainer.isDebug) {
                    val e = IllegalStateException(
                        "AbilityMethodForJs注解的方法参数长度必须为1，错误类：" + javaClass.name + "，错误方法：" + method.name
                    )
                    Logger.showThrowDialogInDebug(context, e.message ?: e.toString(), e)
                }
                return
            }

            val parameterType = method.parameterTypes[0]
            if (parameterType != JsReq::class.java) {
                if (WebContainer.isDebug) {
                    val e = IllegalStateException(
                        "AbilityMethodForJs注解的方法参数类型必须为JsReq，错误类：" + javaClass.name + "，错误方法：" + method.name
                    )
                    Logger.showThrowDialogInDebug(context, e.message ?: e.toString(), e)
                }
            }
        }
    }

    private fun abilityMethodInfoGenerator(
        context: Context,
        abilityForJs: AbilityForJs,
        method: Method
    ): AbilityMethodInfo? {

        // AbilityMethodForWeb is checked first, so a method with both annotations is registered as
        // a web method. The info is returned even when the debug checks report a problem.
        method.getAnnotation(AbilityMethodForWeb::class.java)?.let { annotation ->
            checkWebViewMethodInDebug(context, method, abilityForJs)
            return AbilityMethodInfo(
                owner = abilityForJs,
                method = method,
                alias = annotation.name,
                param = annotation.param.java
            )
        }

        method.getAnnotation(AbilityMethodForJs::class.java)?.let { annotation ->
            checkJsMethodInDebug(context, abilityForJs, method)
            return AbilityMethodInfo(
                owner = abilityForJs,
                method = method,
                alias = annotation.name,
                param = annotation.param.java
            )
        }

        // Unannotated methods yield null and are dropped by mapNotNull in the caller.
        return null
    }

    private fun generateAbilityMethodOfSingleClass(
        abilityForJs: AbilityForJs,
        jsContainer: IJsContainer,
    ): List<AbilityMethodInfo>? {
        // attach runs before reflection, so the ability is already bound to the container even if
        // reading its methods then fails. declaredMethods lists only the methods declared in the
        // concrete class, not inherited ones.
        val methodsGenerator = {
            abilityForJs.attach(jsContainer)
            val methods = abilityForJs.javaClass.declaredMethods
            methods.mapNotNull { method ->
                abilityMethodInfoGenerator(jsContainer.getContext(), abilityForJs, method)
            }
        }

        return try {
            methodsGenerator()
        } catch (e: Throwable) {
            WebContainer.delegate().exceptionDelegate.onException(
                "create ability method error, in $abilityForJs", e
            )
            if (WebContainer.isDebug) {
                throw e
            }
            null
        }
    }

    private fun checkMethodDuplicate(methodInfoList: List<Pair<String, AbilityMethodInfo>>) {
        if (!WebContainer.isDebug) {
            return
        }

        // This check runs only in debug, where the first name seen twice throws and names both
        // owners. In release, toMap keeps the last entry for a repeated name.
        val webOrToJsMethodMap = HashMap<String, AbilityMethodInfo>()
        for (nameAndMethod in methodInfoList) {
            val oldNameAndMethod = webOrToJsMethodMap.put(nameAndMethod.first, nameAndMethod.second)
            if (oldNameAndMethod != null) {
                throw IllegalStateException(
                    "ability method ${nameAndMethod.first} is duplicate, " +
                            "at ${oldNameAndMethod.owner} and ${nameAndMethod.second.owner}"
                )
            }
        }
    }

    fun generateAbilityGroups(abilityForWebClasses: List<Class<out AbilityForJs>>): List<AbilityForJs> {
        return ArrayList<AbilityForJs>(abilityForWebClasses.size).apply {
            abilityForWebClasses.forEach {
                val abilityForWebInstance = try {
                    it.newInstance()
                } catch (e: Throwable) {
                    if (WebContainer.isDebug) {
                        throw e
                    } else {
                        WebContainer.delegate().exceptionDelegate.onException("create ability instance error", e)
                    }
                    return@forEach
                }
                // Skips an instance equal to one already added. Each newInstance call gives a new
                // object, so this matters only when equals is overridden.
                if (!contains(abilityForWebInstance)) add(abilityForWebInstance)
            }
        }
    }

    fun generateAbilityMethods(abilityForWebList: List<AbilityForJs>, jsContainer: IJsContainer): Map<String, AbilityMethodInfo> =
        abilityForWebList
            .mapNotNull { generateAbilityMethodOfSingleClass(it, jsContainer) }.flatten()
            .map {
                // An empty or null alias falls back to the method name. For example,
                // @AbilityMethodForJs(name = "") on fun share(req: JsReq) is keyed "share".
                val alias = it.alias.let { s -> if (s.isNullOrEmpty()) it.method.name else s }
                return@map alias to it
            }
            .also { checkMethodDuplicate(it) }
            .toMap()
}

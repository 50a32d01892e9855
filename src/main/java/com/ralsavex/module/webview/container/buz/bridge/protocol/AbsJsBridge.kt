/*
 * Turns a JavaScript call into a reflective call on a native ability method, for the bridge
 * subclass that supplies the request type and names. onNativeMethodCall waits for the whitelist
 * update to end, then executeInvokeCommand checks the page URL on the main-dispatcher scope before
 * invokeNativeMethod parses the JSON, checks the callback and required fields, and runs the
 * matching AbilityMethodInfo. initBridge must run first, because every path reads its lateinit
 * fields. onDestroy cancels the scope and detaches each ability group, so commands launched
 * afterwards do not run.
 */
package com.ralsavex.module.webview.container.buz.bridge.protocol

import android.content.Context

import com.ralsavex.module.warningdialog.WarningDialog
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodInfo
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.CallbackParam
import com.ralsavex.module.webview.container.buz.bridge.InterfaceCallbackState
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.JSCallbackCode
import com.ralsavex.module.webview.container.buz.bridge.JSMethodParam
import com.ralsavex.module.webview.container.buz.bridge.JSMethodParamV2
import com.ralsavex.module.webview.container.buz.feconf.TestingPrerenderTemplateDisabledApiInterceptor
import com.ralsavex.module.webview.container.buz.whitelist.WhiteListManager
import com.ralsavex.module.webview.container.helper.JSInvokeLogMonitor
import com.ralsavex.module.webview.container.util.InternalJsonUtils

import java.lang.reflect.Field
import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 这个类用于抽象 ProtocolJsBridge 公共逻辑
 *
 **/
abstract class AbsJsBridge : CoroutineScope by MainScope() {

    companion object {
        private const val TAG = "WV-AbsJsBridge"

        /**
         * 用于去掉 url 中 ? 之后的 query 部分
         */
        private val SPLIT_BY_Q = Pattern.compile("\\?")
    }

    /**
     * <抽象方法>
     * 根据 jsBridge 类型生成对应的 jsReq
     *
     * @param protocolVersion 前端调用的 protocol 版本
     * @param interfaceName 调用的方法名
     * @param containerName 容器组件名
     * @param jsContainer JsContainer 接口对象
     * @param interfaceParamWrapper 前端传递的参数
     */
    abstract fun <T : InvokeParam> generateJsReq(
        protocolVersion: String, interfaceName: String, containerName: String,
        jsContainer: IJsContainer, interfaceParamWrapper: T
    ): JsReq<T>

    /**
     * <抽象变量>
     * 获取JS方法调用方式name
     */
    abstract val javascriptInterfaceName: String

    /**
     * <抽象变量>
     * 获取组件名（原生容器）
     */
    abstract val containerName: String

    /**
     * JSBridge组件的Context
     */
    lateinit var context: Context
        /**
         * Set only by initBridge; reading it earlier throws UninitializedPropertyAccessException.
         */
        private set

    /**
     * 所属容器
     */
    lateinit var jsContainer: IJsContainer
        private set

    /**
     * 容器所有ability分组集合
     */
    internal lateinit var abilityGroupList: List<AbilityForJs>
        private set

    /**
     * 所有ability方法
     */
    internal lateinit var abilityMethodMap: Map<String, AbilityMethodInfo>
        /**
         * Keyed by the interface name that JavaScript sends; invokeNativeMethod and
         * containsAbilityMethod look calls up here.
         */
        private set

    /**
     * 初始化JSBridge
     * @param context Context
     * @param jsContainer JS容器实例
     * @param abilityGroups 绑定的Ability分组集合
     * @param abilityMethods 绑定的Ability方法集合
     */
    internal open fun initBridge(context: Context,
                   jsContainer: IJsContainer,
                   abilityGroups: List<AbilityForJs>?,
                   abilityMethods: Map<String, AbilityMethodInfo>?) {
        this.context = context
        this.jsContainer = jsContainer
        // A null input becomes an empty collection, so later lookups and the loop in onDestroy
        // never see null: every call then takes the "not exist" path and there is nothing to
        // detach.
        this.abilityGroupList = abilityGroups ?: ArrayList()
        this.abilityMethodMap = abilityMethods ?: HashMap()
    }

    /**
     * jsBridge 统一处理 js 接口调用异常的处理逻辑
     * 校验必填参数
     * 解析 js 调用方法，反射调用 jsBridge 实现
     * @param protocolVersion
     * @param interfaceName
     * @param interfaceParam
     * @param url Native方法调用页面
     */
    fun invokeNativeMethod(protocolVersion: String?, interfaceName: String?, interfaceParam: String?, url: String) {
        // The log may be null, so each write to it below uses a safe call.
        val log = JSInvokeLogMonitor.createInvokeNativeLog(this.jsContainer, protocolVersion, interfaceName, interfaceParam)
        if (protocolVersion == null) {
            WebContainer.delegate().logDelegate.onLogWarn(TAG, "#invokeNativeMethod# protocolVersion is null")
            nativeMethodBuryingPoint("nativeMethodProtocolVersionEmpty", url, interfaceName)
            log?.error = "未指定协议版本"
            return
        }
        if (interfaceName == null) {
            WebContainer.delegate().logDelegate.onLogWarn(TAG, "#invokeNativeMethod# interfaceName is null")
            log?.error = "方法名为空"
            return
        }
        if (interfaceParam == null) {
            WebContainer.delegate().logDelegate.onLogWarn(TAG, "#invokeNativeMethod# interfaceParam is null")
            nativeMethodBuryingPoint("nativeMethodParamEmpty", url, interfaceName)
            log?.error = "参数为空"
            return
        }
        val methodInfo = abilityMethodMap[interfaceName]

        // 2. 支持子类化的参数，支持高阶泛型
        WebContainer.delegate().logDelegate.onLogDebug(TAG, "#invokeNativeMethod# ability=$methodInfo")
        // Falls back to the base InvokeParam for unknown methods, so the callback can still be
        // read and the caller told the API is missing.
        val requestParamType = methodInfo?.param ?: InvokeParam::class.java
        var jsError: Throwable? = null
        // A parse failure is kept in jsError and leaves commonParam null; the null is handled only
        // after the unknown-method check.
        val commonParam: InvokeParam? = try {
            InternalJsonUtils.fromJsonRaw(interfaceParam, requestParamType) as InvokeParam?
        } catch (e: Throwable) {
            jsError = e
            null
        }

        log?.callback = commonParam?.callback

        if (methodInfo == null) {
            // With no parsed callback there is no one to answer, so only the burying point and log
            // record the unknown method.
            if (commonParam != null) {
                jsContainer.invokeJs(commonParam.callback, getApiNotFoundState(protocolVersion), null)
            }
            nativeMethodBuryingPoint("nativeMethodNotExist", url, interfaceName)
            log?.error = "接口不存在"
            return
        }
        log?.className = methodInfo.owner.javaClass.canonicalName
        if (commonParam == null) {
            log?.error = "json解析失败"
            WarningDialog.warning().title("${interfaceName} 方法入参JSON解析失败").msg("$jsError").throwable(jsError).log()
            nativeMethodBuryingPoint("nativeMethodParamJsonParseError", url, interfaceName, mutableMapOf("paramJson" to interfaceParam))
            WebContainer.delegate().exceptionDelegate.onException("invokeNativeMethod $interfaceName error", jsError)
            return
        }
        // A V2 caller is sent API_FOUND before validation, so it may then also get an error state,
        // such as the missing-field result.
        if (ProtocolVersion.isV2(protocolVersion)) {
            jsContainer.invokeJs(commonParam.callback, InterfaceCallbackState.API_FOUND, null)
        }
        // Only parameter types that implement CallbackParam get this check; other types go
        // straight to the required-field scan.
        if (commonParam is CallbackParam && commonParam.isCallbackInvalid()) {
            log?.error = "callback为空"
            val jsException = NullPointerException("callback is null or empty, interfaceName=$interfaceName, json=$interfaceParam")
            if (WebContainer.isDebug) {
                WarningDialog.warning()
                    .title("$interfaceName 方法入参异常")
                    .msg("callback 参数需要有值，必传且非空串")
                    .throwable(jsException)
                    .log()
            }
            nativeMethodBuryingPoint("nativeMethodCallbackEmpty", url, interfaceName, mutableMapOf("paramJson" to interfaceParam))
            WebContainer.delegate().exceptionDelegate.onException("invokeNativeMethod error, callback is null or empty", jsException)
            return
        }

        // Walks from the runtime parameter class up through its superclasses and stops before
        // InvokeParam, so fields declared on InvokeParam itself are never checked. It stops at the
        // first null required field, so only that field's name is reported.
        var javaClass: Class<*>? = commonParam.javaClass
        while (javaClass != null && javaClass != InvokeParam::class.java) {
            for (field in javaClass.declaredFields) {
                if (isRequiredFiled(field)) {
                    // Needed because the parameter fields may be private; without it field.get
                    // would throw IllegalAccessException.
                    field.isAccessible = true
                    // Only null counts as missing: an empty string or a zero primitive passes.
                    if (field.get(commonParam) == null) {
                        log?.error = "${field.name}不能为空"
                        missingRequiredField(protocolVersion, commonParam, field)
                        nativeMethodBuryingPoint("nativeMethodMissingRequiredField", url, interfaceName, mutableMapOf("paramJson" to interfaceParam))
                        return
                    }
                }
            }
            javaClass = javaClass.superclass
        }

        try {
            // The subclass builds the request here; its id is logged before the call so failures
            // can be matched to a request.
            val jsReq = generateJsReq(protocolVersion, interfaceName, containerName, jsContainer, commonParam)
            log?.reqId = jsReq.id

            // An exception thrown inside the ability method reaches the catch below wrapped in
            // InvocationTargetException.
            methodInfo.method.invoke(methodInfo.owner, jsReq)

        } catch (e: Throwable) {
            log?.error = e.message
            WarningDialog.warning()
                    .title("JSSDK内部执行异常")
                    .msg("${methodInfo.method.name}()方法异常")
                    .throwable(e).log()
            nativeMethodBuryingPoint("nativeMethodInvokeError", url, interfaceName, mutableMapOf("paramJson" to interfaceParam))
            jsContainer.invokeJs(commonParam.callback, InterfaceCallbackState.NOT_FOUND, null)
            WebContainer.delegate().exceptionDelegate.onException("invokeNativeMethod error, interfaceName=$interfaceName", e)
        }
    }

    /**
     * JS方法在原生容器中不存在的错误码
     *
     * @return
     */
    private fun getApiNotFoundState(protocolVersion: String?): InterfaceCallbackState {
        // V2 callers get the specific API_NOT_FOUND state; any other version, including null, gets
        // the older NOT_FOUND.
        return if (ProtocolVersion.isV2(protocolVersion)) InterfaceCallbackState.API_NOT_FOUND else InterfaceCallbackState.NOT_FOUND
    }

    /**
     * 判断类的成员是否是必填
     * @param field 字段
     */
    private fun isRequiredFiled(field: Field): Boolean {
        // A field counts as required only when it carries the AbilityRequiredFiled annotation.
        return field.getAnnotation(AbilityRequiredFiled::class.java) != null
    }

    /**
     * 提示用户该字段不能为空
     * @param protocolVersion 前端调用的 protocol 版本
     * @param interfaceParamWrapper 前端传递的参数
     * @param field 缺少的字段
     */
    private fun missingRequiredField(protocolVersion: String?, interfaceParamWrapper: InvokeParam, field: Field) {
        // The two protocols report the same missing field differently: V2 ends the call with
        // FINISHED and a V2 params-error code, while older callers receive SUCCESS with code
        // "-100" in the payload.
        if (ProtocolVersion.isV2(protocolVersion)) {
            jsContainer.invokeJs(interfaceParamWrapper.callback, InterfaceCallbackState.FINISHED, JSMethodParamV2(JSCallbackCode.INNER_JS_CODE_PARAMS_ERROR, "缺少参数${field.name}"))
        } else {
            jsContainer.invokeJs(interfaceParamWrapper.callback, InterfaceCallbackState.SUCCESS, JSMethodParam("-100", "缺少参数${field.name}"))
        }
    }

    /**
     * 原生容器 nativeMethod 类相关埋点
     *
     * @param actionType
     * @param url
     * @param method
     * @param map
     */
    private fun nativeMethodBuryingPoint(actionType: String, url: String, method: String?, map: MutableMap<String, String?> = mutableMapOf()) {
        // Adds to the caller's map, so url, method and container overwrite any same-named keys;
        // the default argument gives a fresh map on each call.
        map.put("url", url)
        map.put("method", method)
        map.put("container", containerName)
        WebContainer.delegate().buryingPointDelegate.onBuryingPoint("ZHUANZHUANM", actionType, map)
    }

    /**
     * 是否包含某种类型的Ability的方法
     * @param abilityMethodName Ability方法名
     */
    fun containsAbilityMethod(abilityMethodName: String): Boolean{
        // Reads abilityMethodMap directly, so this throws if called before initBridge.
        return abilityMethodMap.containsKey(abilityMethodName)
    }

    /**
     * 容器执行onDestroy，取消协程并解绑所有Ability
     */
    fun onDestroy() {
        // 取消协程
        this.cancel()
        for (ability in abilityGroupList) {
            ability.detach()
        }
    }

    /**
     * Entry point from JavaScript. The arguments are passed unchanged to the whitelist callback,
     * and nulls are rejected later by invokeNativeMethod.
     */
    fun onNativeMethodCall(protocolVersion: String?, interfaceName: String?, interfaceParam: String?) {
        // native方法调用日志记录
        WebContainer.delegate().logDelegate.onLogDebug(TAG, "#onNativeMethodCall# interfaceName:$interfaceName interfaceParam:$interfaceParam")
        // All four outcomes go on to executeInvokeCommand, so the update result never blocks a
        // call; it only sets when the URL check below happens.
        WhiteListManager.instance.executeCallbackAfterUpdate(object : WhiteListManager.UpdateCallback {
            override fun onError() {
                executeInvokeCommand(protocolVersion, interfaceName, interfaceParam)
            }
            override fun onFailed() {
                executeInvokeCommand(protocolVersion, interfaceName, interfaceParam)
            }
            override fun onFrequently() {
                executeInvokeCommand(protocolVersion, interfaceName, interfaceParam)
            }
            override fun onSuccess() {
                executeInvokeCommand(protocolVersion, interfaceName, interfaceParam)
            }
        })
    }

    private fun executeInvokeCommand(protocolVersion: String?, interfaceName: String?, interfaceParam: String?) {
        // Runs on the MainScope dispatcher, so the ability method is invoked on the main thread
        // whatever thread reported the whitelist result.
        launch {
            // With no current page URL, the call is dropped without any callback or burying point.
            val url = jsContainer.url ?: return@launch

            WebContainer.delegate().buryingPointDelegate.onBuryingPoint("ZHUANZHUANM", "nativeMethodCalled",
                    mapOf("url" to url, "method" to interfaceName))
            // 设置（白名单已打开）并且（当前域名不在白名单内），拦截JsBridge直接返回
            val allowRes = WhiteListManager.instance.allowAccessApi(url)
            // When access is refused, the caller gets no callback at all; only an auth-failure
            // burying point is sent.
            if (allowRes.isValid()) {
                // 拦截前端预渲染模板指定接口
                if (WebContainer.isDebug && TestingPrerenderTemplateDisabledApiInterceptor.shouldIntercept(jsContainer.jsContainerHost, url, interfaceName)) {
                    return@launch
                }
                invokeNativeMethod(protocolVersion, interfaceName, interfaceParam, url)
            } else {
                try {
                    // Sends only the URL before '?', so query values are not recorded; a failure
                    // here is logged and never reaches the caller.
                    WebContainer.delegate().buryingPointDelegate.onBuryingPoint("webWhiteAuth", "webUrlAuthFailedV2",
                            mapOf("url" to SPLIT_BY_Q.split(url)[0], "method" to interfaceName))
                } catch (e: Throwable) {
                    //忽略打点的异常
                    WebContainer.delegate().logDelegate.onLogWarn(TAG, "buryingPoint error", e)
                }
            }
        }
    }
}

package com.ralsavex.module.webview.container.buz.bridge.protocol

import android.content.Context
import android.view.ViewParent

import com.ralsavex.module.webview.container.buz.bridge.IJSMethodParam
import com.ralsavex.module.webview.container.buz.bridge.InterfaceCallbackState

/**
 * Bridge调用方法宿主
 * JSContainer实现统一父类（用于Bridge调用和内部基础方法调用）
 *
 **/
interface IJsContainer {

    /**
     * 当前页面URL
     * @return url
     */
    val url: String?

    /**
     * 原始URL
     */
    val originalUrl: String?

    /**
     * ua
     * @return ua
     */
    val userAgent: String?
    /**
     * 查找容器
     * @return 容器View父类View
     */
    val viewParent: ViewParent?

    fun getContext(): Context

    /**
     * 容器是否可见
     */
    val isVisible: Boolean

    /**
     * 查询容器是否包含某种 Ability 方法
     *
     * @param abilityMethodName Ability方法名
     * @return 是否包含
     */
    fun containsAbilityMethod(abilityMethodName: String): Boolean

    /**
     * 发起 JS 调用请求
     *
     * @param invokeName JS 接受回调
     * @param invokeParam JS 调用参数封装
     */
    fun invokeJs(invokeName: String?, invokeParam: IJSMethodParam?) {
        // When no state is given, SUCCESS is used.
        invokeJs(invokeName, InterfaceCallbackState.SUCCESS, invokeParam)
    }

    /**
     * 发起 JS 调用请求
     *
     * @param invokeName JS 接受回调
     */
    fun invokeJs(invokeName: String?) {
        // Sends a SUCCESS callback with no payload.
        invokeJs(invokeName, InterfaceCallbackState.SUCCESS, null)
    }

    /**
     * 发起 JS 调用请求
     *
     * @param invokeName JS 接受回调
     * @param invokeState JS 接口调用状态码
     * @param invokeParam JS 调用参数封装
     */
    fun invokeJs(invokeName: String?, invokeState: InterfaceCallbackState, invokeParam: IJSMethodParam?)

    /**
     * 重新加载页面
     */
    fun reload()

    /**
     * jsBridge调用协议中规定的请求id
     * @return 协议id
     */
    fun requestUniqueId(): String

    /**
     * 获取JSBridge执行宿主环境
     */
    val jsContainerHost: JsContainerHost?

    /**
     *  JsContainer初始化时间
     */
    val initializeStartTime: Long

    /**
     * 添加标记
     */
    fun addMark(mark: String)

    /**
     * 获取标记
     */
    val markSet: Set<String>

}

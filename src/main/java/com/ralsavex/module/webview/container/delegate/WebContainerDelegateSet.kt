package com.ralsavex.module.webview.container.delegate

import kotlin.jvm.JvmOverloads

/**
 * [WebContainerLayout]所需各种代理接口集合类
 */
open class WebContainerDelegateSet @JvmOverloads constructor(
    val toastDelegate: IToastDelegate,
    val logDelegate: ILogDelegate,
    val exceptionDelegate: IExceptionDelegate,
    val buryingPointDelegate: IBuryingPointDelegate,
    val webDelegate: IWebDelegate,
    open val cookieDelegate: ICookieDelegate,
    val ppuDelegate: IPpuDelegate,
    val locationDelegate: ILocationDelegate,
    val requestHeaderDelegate: IReqHeaderDelegate? = null
)

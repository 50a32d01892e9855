/*
 * Bundles the delegates that the web view layer needs by extending WebContainerDelegateSet. Every
 * constructor argument except the route delegate is passed straight to the base. The cookie
 * delegate is exposed again with the narrower type that also offers getCookie, and a route
 * delegate is added for page jumps.
 */
package com.ralsavex.module.webview.common.buz.delegate

import com.ralsavex.module.webview.container.delegate.IBuryingPointDelegate
import com.ralsavex.module.webview.container.delegate.IExceptionDelegate
import com.ralsavex.module.webview.container.delegate.ILocationDelegate
import com.ralsavex.module.webview.container.delegate.ILogDelegate
import com.ralsavex.module.webview.container.delegate.IPpuDelegate
import com.ralsavex.module.webview.container.delegate.IReqHeaderDelegate
import com.ralsavex.module.webview.container.delegate.IToastDelegate
import com.ralsavex.module.webview.container.delegate.IWebDelegate
import com.ralsavex.module.webview.container.delegate.WebContainerDelegateSet

open class WebViewDelegateSet @JvmOverloads constructor(
    toastDelegate: IToastDelegate,
    logDelegate: ILogDelegate,
    exceptionDelegate: IExceptionDelegate,
    buryingPointDelegate: IBuryingPointDelegate,
    webDelegate: IWebDelegate,
    override val cookieDelegate: ICookieDelegate,
    ppuDelegate: IPpuDelegate,
    locationDelegate: ILocationDelegate,
    val routeDelegate: IRouteDelegate,
    requestHeaderDelegate: IReqHeaderDelegate? = null
) : WebContainerDelegateSet(
    toastDelegate = toastDelegate,
    logDelegate = logDelegate,
    exceptionDelegate = exceptionDelegate,
    buryingPointDelegate = buryingPointDelegate,
    webDelegate = webDelegate,
    cookieDelegate = cookieDelegate,
    ppuDelegate = ppuDelegate,
    locationDelegate = locationDelegate,
    requestHeaderDelegate = requestHeaderDelegate
)

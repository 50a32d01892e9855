package com.ralsavex.module.webview.common.buz.delegate

import android.content.Context

/**
 * Routing is a module-level concern, so the container delegate set does not carry it.
 */
interface IRouteDelegate {

    /**
     * 页面跳转
     *
     * @param context     上下文
     * @param routeUrl 待跳转的页面 API
     * @param routeParam  路由参数，若无，使用默认值即可
     */
    fun jumpTo(context: Context, routeUrl: String, routeParam: Map<String, String>? = null)
}

/*
 * Log-event hook; the shown implementation returns true only after forwarding the event.
 */
package com.ralsavex.module.lego.logic.interfaces

import android.content.Context

interface ILegoLogInterceptor {

    fun intercept(context: Context, pageType: String, actionType: String, cate: String?,dataMap: Map<String, String?>): Boolean
}

/*
 * Callback that receives a log event's page type, action, category and data.
 */
package com.ralsavex.module.lego.logic.interfaces

interface ILegoLogListener {
    fun callback(pageType: String, actionType: String, cate: String?, dataMap: Map<String, String?>)
}

/*
 * Bundles a reflected Method with its AbilityForWeb owner, an optional alias and a parameter
 * class, all fixed at construction.
 */
package com.ralsavex.module.webview.container.buz.bridge

import java.lang.reflect.Method

/**
 * 能力模型中的方法信息
 *
 */
internal class AbilityMethodWrapper(
    val owner: AbilityForWeb,
    val method: Method,
    val alias: String?,
    val param: Class<*>
) {
    /**
     * Shows all four properties, with null printed when there is no alias.
     */
    override fun toString(): String {
        return "AbilityMethodWrapper(owner=$owner, method=$method, alias=$alias, param=$param)"
    }
}

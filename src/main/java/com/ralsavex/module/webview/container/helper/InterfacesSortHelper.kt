/*
 * Reorders ability objects so that classes later in the rule come first and unlisted classes come
 * last.
 */
package com.ralsavex.module.webview.container.helper

import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs

/**
 * 对业务方能力类排序
 * 外部指定类排序规则，能力类根据指定的类顺序， 顺序生效。
 * 例如 : class [A,B ];
 * 定义规则 ：[B.java, A.java ] 则A会在B子端取到之前注册；
 */
object InterfacesSortHelper {
    fun sort(interfaceList: MutableList<AbilityForJs>, sortRule: List<Class<*>>?) {
        if (sortRule == null || sortRule.isEmpty()) return
        if (interfaceList.isEmpty()) return
        if (interfaceList.size > 1) {
            // An unlisted class gets index -1; with the rule [B, A], A (index 1) sorts before B
            // (index 0).
            interfaceList.sortByDescending {
                sortRule.indexOf(it.javaClass)
            }
        }
    }
}

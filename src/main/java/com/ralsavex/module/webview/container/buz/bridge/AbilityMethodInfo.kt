/*
 * Pairs a method found by reflection with the ability instance that owns it, an optional alias and
 * the Class stored as param. toString prints the name AbilityMethodWrapper.
 */
package com.ralsavex.module.webview.container.buz.bridge

import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs

import java.lang.reflect.Method

class AbilityMethodInfo constructor(val owner: AbilityForJs, val method: Method, val alias: String?, val param: Class<*>) {
    override fun toString(): String {
        return "AbilityMethodWrapper(owner=$owner, method=$method, alias=$alias, param=$param)"
    }
}

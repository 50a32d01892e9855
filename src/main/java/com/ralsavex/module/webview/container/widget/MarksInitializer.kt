/*
 * Each call returns a new empty mutable set, exposed as Set.
 */
package com.ralsavex.module.webview.container.widget

object MarksInitializer : () -> Set<String> {
    override fun invoke(): Set<String> {
        return mutableSetOf()
    }
}

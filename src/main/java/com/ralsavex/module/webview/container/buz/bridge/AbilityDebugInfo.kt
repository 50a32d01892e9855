/*
 * Holds the debug details of one bridge method as five strings, of which only alias may be null.
 * Each value is stored privately and exposed through a read-only property, and the data class
 * builds equals, hashCode and toString from the constructor values.
 */
package com.ralsavex.module.webview.container.buz.bridge

data class AbilityDebugInfo(
        private val _bridge: String,
        private val _owner: String,
        private val _method: String,
        private val _alias: String?,
        private val _annotation: String
) {
    val bridge: String
        get() = _bridge
    val owner: String
        get() = _owner
    val method: String
        get() = _method
    val alias: String?
        get() = _alias
    val annotation: String
        get() = _annotation
}

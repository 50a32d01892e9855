/*
 * Mutable data holder pairing a nullable text with a nullable subText that defaults to null.
 */
package com.ralsavex.module.webview.container.widget

data class BottomSelectedVo(
        var text: String?,

        var subText: String? = null
)

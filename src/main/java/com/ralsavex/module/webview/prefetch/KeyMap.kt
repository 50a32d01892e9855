/*
 * Holds two optional key names, webKeyName and ajaxKeyName, both null by default.
 */
package com.ralsavex.module.webview.prefetch

import androidx.annotation.Keep

@Keep
class KeyMap(
    val webKeyName: String? = null,
    val ajaxKeyName: String? = null,
)

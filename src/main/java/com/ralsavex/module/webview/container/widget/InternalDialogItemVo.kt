/*
 * Holds a main text and an optional secondary text for one dialog item.
 */
package com.ralsavex.module.webview.container.widget

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
data class InternalDialogItemVo(
    var text: String?,
    var subText: String? = null
)

/*
 * Holder for one prerender scene and its TemplateModel list, with every field nullable and null by
 * default.
 */
package com.ralsavex.module.webview.prerender

import androidx.annotation.Keep
import androidx.annotation.RestrictTo

@Keep
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class PrerenderScene(
    val describe: String? = null,
    val list: List<TemplateModel>? = null,
    val name: String? = null,
    val type: String? = null,
    val pageId: String? = null
)

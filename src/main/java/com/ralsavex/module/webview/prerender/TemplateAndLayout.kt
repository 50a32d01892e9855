/*
 * Bundles a template with its rendered container and timing. renderDuration() returns endTime
 * minus startTime, so 1500 and 1200 give 300.
 */
package com.ralsavex.module.webview.prerender

import com.ralsavex.module.webview.container.widget.WebContainerLayout

class TemplateAndLayout(
    val type: Int,
    val template: TemplateModel,
    val layout: WebContainerLayout,
    val startTime: Long,
    val endTime: Long
) {
    fun renderDuration(): Long {
        return (endTime - startTime)
    }
}

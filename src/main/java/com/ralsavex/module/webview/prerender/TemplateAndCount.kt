/*
 * Counts uses of a template: increase() adds one to count and stores the current wall-clock time
 * in lastTime. Both start at 0.
 */
package com.ralsavex.module.webview.prerender

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class TemplateAndCount(val template: TemplateModel) {
    var count: Int = 0
        private set

    var lastTime: Long = 0L
        private set

    fun increase() {
        count += 1
        lastTime = System.currentTimeMillis()
    }
}

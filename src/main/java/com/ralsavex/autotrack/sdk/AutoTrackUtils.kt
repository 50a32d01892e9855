/*
 * Finds a view's Activity by walking up parent views until one's context is an Activity. It
 * returns null if the chain reaches a non-View parent first.
 */
package com.ralsavex.autotrack.sdk

import android.app.Activity
import android.view.View

object AutoTrackUtils {
    fun findActivity(view: View?): Activity? {
        var v = view
        while (v != null && v.context !is Activity) {
            val parent = v.parent
            v = if (parent is View) {
                parent
            } else {
                null
            }
        }
        val ctx = v?.context
        return if (ctx is Activity) {
            ctx
        } else null
    }
}

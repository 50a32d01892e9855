/*
 * Walks up a context's ContextWrapper chain to find the hosting ComponentActivity, returning null
 * when the chain ends or reaches a context that wraps nothing.
 */
package com.ralsavex.base.adapter.extension

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.activity.ComponentActivity

/**
 * 找到[view]所在的Activity
 */
fun findComponentActivityFromView(view: View?): ComponentActivity? {
    val context = view?.context ?: return null
    return findComponentActivity(context)
}

/**
 * 找到[context]所在的Activity
 */
fun findComponentActivity(context: Context?): ComponentActivity? {
    var ctx = context
    while (ctx != null) {
        if (ctx is ComponentActivity) {
            return ctx
        } else if (ctx is ContextWrapper) {
            ctx = ctx.baseContext
        } else {
            // A context that is neither an activity nor a wrapper cannot lead to one.
            return null
        }
    }
    return null
}

package com.ralsavex.zzkit.entry.viewmanager

import android.view.Gravity
import android.view.ViewGroup

/**
 * A kit view's default size, gravity and place on its page, set by the view before it is laid out.
 */
class ZZKitViewLayoutParams {
    var width = DEFAULT_SIZE
    var height = DEFAULT_SIZE
    var gravity = Gravity.START or Gravity.TOP
    var defaultGravity = Gravity.START or Gravity.TOP
    var leftMargin = 0
    var topMargin = 0
    var margin = 0
    var marginBottom = 0

    companion object {
        const val DEFAULT_SIZE = ViewGroup.LayoutParams.WRAP_CONTENT
        const val GRAVITY_RIGHT = Gravity.END or Gravity.TOP
    }
}

/*
 * Keeps the content root's first child sized to the window's visible area so that an on-screen
 * keyboard shrinks it. On each global layout pass the listener reads the visible display frame
 * and, when its bottom edge moves, writes that value as the child's height and requests layout.
 * Callers pair addListener with removeListener.
 */
package com.ralsavex.module.webview.common.ability.app.urlquery

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 * <pre>{@code
 * <activity
 * ...
 * android:windowSoftInputMode="adjustResize" />
 * }</pre>
 *
 * activity中开启此监听即可，Activity销毁后将监听移除
 *  */
class AndroidBug5497Workaround(activity: Activity) {  // make root view only once
    private val contentView: ViewGroup = activity.findViewById<View>(android.R.id.content) as ViewGroup
    /**
     * Captured once at construction, so the content view must already hold its child; with no
     * child every method does nothing.
     */
    private val rootView: View? = contentView.getChildAt(0)
    private val rootViewLayout: ViewGroup.LayoutParams? = rootView?.layoutParams
    private val listener = ViewTreeObserver.OnGlobalLayoutListener { possiblyResizeChildOfContent() }
    /**
     * Starts at 0, so the first layout pass always applies a height.
     */
    private var bottomPrevious = 0
    private val visibleAreaOfWindowBounds = Rect()

    // 添加布局监听，在布局发生变化的时候判断页面可视的bounds
    private fun possiblyResizeChildOfContent() {
        if (rootView != null && rootViewLayout != null) {
            rootView!!.getWindowVisibleDisplayFrame(visibleAreaOfWindowBounds)
            val bottom = visibleAreaOfWindowBounds.bottom
            if (bottom != bottomPrevious) {
                // The bottom coordinate becomes the height: a keyboard lifting the visible bottom
                // from 2340 to 1400 sets the height to 1400. The relayout fires the listener
                // again, but the bottom is unchanged, so it stops there.
                bottomPrevious = bottom
                // 设置rootview的高度为当前可见区域高度
                rootViewLayout!!.height = bottomPrevious
                rootView!!.requestLayout()
            }
        }
    }

    fun addListener() {
        if (rootView != null) {
            val viewTreeObserver = rootView!!.viewTreeObserver
            if (viewTreeObserver != null) {
                // Removing first keeps repeated calls from registering the same listener twice.
                viewTreeObserver.removeOnGlobalLayoutListener(listener)
                viewTreeObserver.addOnGlobalLayoutListener(listener)
            }
        }
    }

    fun removeListener() {
        if (rootView != null) {
            val viewTreeObserver = rootView!!.viewTreeObserver
            if (viewTreeObserver != null) {
                viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        }
    }

}

/*
 * Smooth scroller that stops with the target item centered in the RecyclerView, created with its
 * target position already set.
 */
package com.ralsavex.module.searchfilter.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * 滚动到中央的ScrollToPosition
 */
class CenterLinearSmoothScroller(context: Context,position:Int) : LinearSmoothScroller(context) {
    init {
        targetPosition = position
    }
    /**
     * A custom snap value returned for both axes, so calculateDtToFit always takes its centering
     * branch.
     */
    @SuppressLint("RestrictedApi") private val SNAP_TO_CENTER = 3
    override fun getVerticalSnapPreference(): Int = SNAP_TO_CENTER
    override fun getHorizontalSnapPreference(): Int = SNAP_TO_CENTER
    /**
     * Distance from the view center to the box center: e.g. box 0..1000 and view 100..300 give 500
     * - 200 = 300 px. Any other preference yields 0, meaning no move.
     */
    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        return if (snapPreference == SNAP_TO_CENTER) {
            (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2
        } else {
            0
        }
    }

    /**
     * At 480 dpi this is about 0.104 ms per pixel, so 1000 px takes roughly 104 ms. A larger
     * numerator slows the scroll.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // 每个像素滑动所需的毫秒数
        return 50f / displayMetrics.densityDpi
    }
}

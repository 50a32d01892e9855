/*
 * Tracks which children of a horizontally scrolling container are more than half on screen and
 * reports each change to the listener as (child, visible). mLeft and mRight hold the first and
 * last child indices counted as visible. onScrollChanged picks a scan by scroll direction, and
 * each scan moves these bounds from where the last one left them. reset restarts from an empty
 * range and reports what is visible now.
 */
package com.ralsavex.module.searchfilter.module.quickfilter

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/**
 * 使用代理测量每次滚动时是否有控件滚入或滚出可见区域
 */
class ScrollExposureProxy(private val viewGroup: ViewGroup) {

    /**
     * Index of the first child counted as visible; every scan starts from here or next to it.
     */
    var mLeft: Int = 0
    /**
     * Index of the last child reported visible; -1 means none yet, so the first rightward scan
     * starts at index 0.
     */
    var mRight: Int = -1
    private var onVisibilityChange: ((View, Boolean) -> Unit)? = null

    /**
     * Moving right, children from mLeft that now show half their width or less are reported hidden
     * until a visible one becomes mLeft. Then children past mRight that show more than half are
     * reported visible, skipping fully hidden ones, until a partly shown one stops the scan. With
     * a width of 100, a visible width of 50 counts as hidden and 51 as visible.
     */
    private fun scrollToRight() {
        for (index in mLeft until viewGroup.childCount) {
            // getChildAt gives null past the last child, which ends the scan.
            val child = viewGroup.getChildAt(index) ?: break
            val rect = Rect()
            val isVisible = if (child.getGlobalVisibleRect(rect)) {
                rect.width() > child.width / 2
            } else false
            if (!isVisible) {
                onVisibilityChange?.invoke(child, false)
                continue
            }
            mLeft = index
            break
        }
        for (index in mRight + 1 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(index) ?: break
            val rect = Rect()
            // 完全不可见的控件跳过，继续检查后面的控件
            if (!child.getGlobalVisibleRect(rect)) {
                continue
            }
            val isVisible = rect.width() > child.width / 2
            if (isVisible) {
                onVisibilityChange?.invoke(child, true)
                mRight = index
                continue
            }
            break
        }
    }

    private fun scrollToLeft() {
        // Moving left, children re-entering before mLeft are reported visible until one is not;
        // children still off screen or only partly shown before the first visible one are skipped.
        var reported = false
        for (index in mLeft - 1 downTo 0) {
            val child = viewGroup.getChildAt(index) ?: break
            val rect = Rect()
            val isVisible = if (child.getGlobalVisibleRect(rect)) {
                rect.width() > child.width / 2
            } else false
            if (isVisible) {
                onVisibilityChange?.invoke(child, true)
                mLeft = index
                reported = true
                continue
            }
            if (reported) break
        }
        // Starts at mRight itself: children on the right that no longer show over half are
        // reported hidden until a visible one becomes the new mRight. When mRight is -1 this loop
        // does not run.
        for (index in mRight downTo 0) {
            val child = viewGroup.getChildAt(index) ?: break
            val rect = Rect()
            val isVisible = if (child.getGlobalVisibleRect(rect)) {
                rect.width() > child.width / 2
            } else false
            if (isVisible) {
                mRight = index
                break
            }
            onVisibilityChange?.invoke(child, false)
        }
    }

    fun setOnVisibilityChangeListener(onVisibilityChange: (View, Boolean) -> Unit) {
        this.onVisibilityChange = onVisibilityChange
    }

    /**
     * l and oldl are the new and old horizontal offsets; a positive difference scans right, and
     * equal offsets report nothing.
     */
    fun onScrollChanged(l: Int, oldl: Int) {
        if (l == oldl) {
            return
        }
        if (l - oldl > 0) {
            scrollToRight()
        } else {
            scrollToLeft()
        }
    }

    /**
     * Clears the tracked range, then scans right from index 0 so the currently visible run is
     * reported afresh.
     */
    fun reset() {
        mLeft = 0
        mRight = -1
        scrollToRight()
    }
}

/*
 * Reads the first visible item of a LinearLayoutManager list and packs its position, the width
 * hidden past the left edge, and the total scrolled distance into a Triple.
 */
package com.ralsavex.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// (首个可见位置, 首个可见项被裁掉的宽度, 整体滚动距离)
internal typealias ClippedInfo = Triple<Int, Int, Int>

internal fun RecyclerView.getFirstVisibleItemInfo(): ClippedInfo {
    val layoutManager = layoutManager as LinearLayoutManager
    val first = layoutManager.findFirstVisibleItemPosition()
    // With no view at that position, for example NO_POSITION on an empty list, both offsets are
    // returned as 0.
    val firstView = layoutManager.findViewByPosition(first) ?: return ClippedInfo(first, 0, 0)
    val firstWidth = firstView.width
    // The scroll distance assumes every item is as wide as the first visible view: position 3,
    // width 200 and left -50 give (3, 50, 650).
    return ClippedInfo(
        first,
        -firstView.left,
        first * firstWidth - firstView.left
    )
}

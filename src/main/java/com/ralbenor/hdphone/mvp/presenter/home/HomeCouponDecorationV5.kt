/*
 * RecyclerView decoration that spaces a horizontal row of coupon items. Each gap between two
 * neighbours is spacing wide: half of it is the right offset of one item and half is the left
 * offset of the next. The outer edges of the first and last items get no offset. The size passed
 * in decides which position counts as last, so it must match the adapter's item count.
 */
package com.ralbenor.hdphone.mvp.presenter.home

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.ScreenUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HomeCouponDecorationV5(context: Context?, size: Int) : RecyclerView.ItemDecoration() {
    private val tag = "HomeCouponDecoration"

    /**
     * With a count of 1, position 0 is both first and last and gets only a right offset, because
     * the first branch is checked first.
     */
    private var count = size

    // Horizontal gap between two neighbouring items, split evenly on both sides
    private var spacing: Int

    init {
        val screenUtils = ScreenUtils.getScreenSize()
        val width = Dimen2Utils.dpToPx(context, 8f)
        val space = Dimen2Utils.dpToPx(context, 10f)
        val itemWidth = Dimen2Utils.dpToPx(context, 96f)
        val itemHeight = Dimen2Utils.dpToPx(context, 63f)


        // The gap is 18dp in pixels. An odd pixel value loses one pixel when halved: 37 gives 18
        // on each side, so the gap is 36.
        spacing = Dimen2Utils.dpToPx(context, 18f)

    }

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any>(outRect, view, parent, state),
                this,
                changeQuickRedirect,
                false,
                7769,
                arrayOf<Class<*>>(Rect::class.java, View::class.java, RecyclerView::class.java, RecyclerView.State::class.java),
                Void.TYPE
            ).isSupported
        ) return
        // NO_POSITION (-1) falls into the middle branch unless count is 0. In that case -1 equals
        // count - 1 and only a left offset is set.
        val itemPosition = parent.getChildLayoutPosition(view)
        // Example with count 3 and spacing 36: item 0 gets right 18, item 1 gets 18 on both sides
        // and item 2 gets left 18, so both gaps are 36.
        if (itemPosition == 0) {
            outRect.right = spacing / 2
        } else if (itemPosition == count - 1) {
            outRect.left = spacing / 2
        } else {
            outRect.right = spacing / 2
            outRect.left = spacing / 2
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}

/*
 * Adds horizontal spacing only at the ends of a RecyclerView list: a start gap before the first
 * item and an end gap after the last. The last position comes from the count passed in, not from
 * the adapter.
 */
package com.ralbenor.hdphone.mvp.view.order.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.platformsdk.util.Dimen2Utils

/**
 * 为第一个item设置左边距、为最后一个item设置右边距的间距装饰
 */
class BundleHorizontalViewDecoration(
    private val context: Context,
    private val itemCount: Int
) : RecyclerView.ItemDecoration() {

    /**
     * The lazy delegates convert dp to pixels once, on first use during layout, and reuse the
     * results.
     */
    private val startMarginPx by lazy {
        Dimen2Utils.dpToPx(context, 12f)
    }

    private val endMarginPx by lazy {
        Dimen2Utils.dpToPx(context, 6f)
    }
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        //获取视图的位置
        val itemPos = parent.getChildAdapterPosition(view)
        //无效位置直接返回
        if (itemPos == RecyclerView.NO_POSITION) return
        //item数量由构造方法传入
        if (itemCount > 0) {
            //如果是第一个，设置左边距
            if (itemPos == 0) {
                // With itemCount 3, position 0 gets the 12dp left gap and position 2 gets the 6dp
                // right gap. With itemCount 1, the single item gets both gaps.
                outRect.left = startMarginPx
            }
            //如果是最后一个，设置右边距
            if (itemPos == itemCount - 1) {
                outRect.right =  endMarginPx
            }
        }
    }
}

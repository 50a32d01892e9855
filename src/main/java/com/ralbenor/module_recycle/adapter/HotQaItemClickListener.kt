/*
 * Flips a hot question's isExpand flag on tap, tracks the question when the tap expands it, and
 * redraws the adapter row that holds adapterInfo so the new state shows.
 */
package com.ralbenor.module_recycle.adapter

import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.controller.RecHomeV3Tracker
import com.ralbenor.platformsdk.components.module_recycle.HomeHotQaItemV3
import com.ralbenor.platformsdk.components.module_recycle.RecHomeAdapterInfoV3
import com.ralbenor.platformsdk.util.WidgetUtils

internal class HotQaItemClickListener(
    private val position: Int,
    private val item: HomeHotQaItemV3,
    private val layout: LinearLayout,
    private val holder: BaseViewHolder,
    private val adapter: RecycleHomeAdapterV3,
    private val adapterInfo: RecHomeAdapterInfoV3
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!WidgetUtils.isViewFastClick(v)) {
            // Only "1" counts as expanded, so "0" or any other value turns into "1".
            if (item.isExpand == "1") {
                item.isExpand = "0"
            } else {
                item.isExpand = "1"
            }
            // Tested after flipping, so collapsing taps send nothing. Position 2 is reported as
            // "3".
            if (item.isExpand == "1") {
                RecHomeV3Tracker.trackTitleIndexClick(
                    item.question,
                    (position + 1).toString()
                )
            }
            // The row comes from adapterInfo's index in data. A null list falls back to 0, and a
            // missing entry gives -1.
            adapter.notifyItemChanged(adapter.data?.indexOf(adapterInfo) ?: 0)
        }
    }

}

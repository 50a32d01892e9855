/*
 * Toggles one hot question between expanded and collapsed on tap. It records the question only
 * when it becomes expanded, then asks the adapter to redraw the row that holds adapterInfo.
 */
package com.ralbenor.module_recycle.adapter

import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.controller.RecHomeV3Tracker
import com.ralbenor.platformsdk.components.module_recycle.HomeHotQaItemV3
import com.ralbenor.platformsdk.components.module_recycle.RecHomeAdapterInfoV3
import com.ralbenor.platformsdk.util.WidgetUtils

internal class HotQaExpandClickListener(
    private val item: HomeHotQaItemV3,
    private val position: Int,
    private val layout: LinearLayout,
    private val holder: BaseViewHolder,
    private val adapter: RecycleHomeAdapterV3,
    private val adapterInfo: RecHomeAdapterInfoV3

) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!WidgetUtils.isViewFastClick(v)) {
            // isExpand is a string flag. "1" becomes "0", and any other value becomes "1".
            if (item.isExpand == "1") {
                item.isExpand = "0"
            } else {
                item.isExpand = "1"
            }
            // This check runs after the toggle, so only taps that expand are tracked. The position
            // is sent one-based, so 0 is sent as "1".
            if (item.isExpand == "1") {
                RecHomeV3Tracker.trackTitleIndexClick(
                    item.question,
                    (position + 1).toString()
                )
            }
            // If adapterInfo is not in data, indexOf gives -1. A null data list falls back to row
            // 0.
            adapter.notifyItemChanged(adapter.data?.indexOf(adapterInfo) ?: 0)
        }
    }
}

/*
 * Binds an ItemShowTracker to the list; thresholds and reports come from view holders implementing
 * TrackItemShow.
 */
package com.ralsavex.base.adapter.exposure

import androidx.recyclerview.widget.RecyclerView
import com.ralsavex.zpm.buz.trackExposure

/**
 * 为列表开启 Item 曝光统计，曝光规则由实现了 [TrackItemShow] 的 ViewHolder 提供
 */
fun RecyclerView.startTrackItemShow() {
    ItemShowTracker(
        onShow = { position ->
            val viewHolder = findViewHolderForAdapterPosition(position)
            if (viewHolder is TrackItemShow) {
                viewHolder.itemView.trackExposure()
            }
        },
        percentageDelegate = { position ->
            val viewHolder = findViewHolderForAdapterPosition(position)
            if (viewHolder is TrackItemShow) viewHolder.showPercentage() else null
        }
    ).attachTo(this)
}

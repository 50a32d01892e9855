/*
 * Renders a repair order's tracking timeline, with one row per track entry showing its status
 * title, content and creation time. The first entry in the data list is styled as the current
 * step, with a dark title and the colored progress icon. Every later entry gets a grey title and
 * the grey icon. The vertical line's top anchor is also changed per row at runtime through
 * connectLine.
 */
package com.lanmetra.module_repair.view.adapter

import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.entity.RepairOrderTrackInfo
import com.ralbenor.platformsdk.util.StringUtils

class RepairOrderTrackAdapter
    : BaseQuickAdapter<RepairOrderTrackInfo, BaseViewHolder>(R.layout.repair_order_track_rv_item) {

    // Re-anchors the top edge of view_line by cloning the row's current constraints, changing that
    // one connection and applying the set back to the same layout.
    private fun connectLine(helper: BaseViewHolder, topId: Int, topMargin: Int) {
        val layoutOrderTrackItem: ConstraintLayout = helper.getView(R.id.csl_track_item)
        val constraintSet = ConstraintSet()
        constraintSet.clone(layoutOrderTrackItem)
        constraintSet.connect(R.id.view_line, ConstraintSet.TOP, topId, topMargin)
        constraintSet.applyTo(layoutOrderTrackItem)
    }

    override fun convert(helper: BaseViewHolder?, item: RepairOrderTrackInfo?) {
        if (null == helper || null == item) return
        // The position comes from indexOf on mData, so the first element of the list is the one
        // treated as the latest step.
        if (mData.indexOf(item) == 0) {
            helper.setTextColor(R.id.tv_track_title, StringUtils.parseColor("#262626", Color.BLACK))
            helper.setImageResource(R.id.iv_track_progress, R.drawable.repair_order_track_icon_progress)
            // For the first row the line starts at the progress icon rather than at the top of the
            // row.
            connectLine(helper, R.id.iv_track_progress, ConstraintSet.BOTTOM)
        } else {
            helper.setTextColor(R.id.tv_track_title, StringUtils.parseColor("#999999", Color.BLACK))
            helper.setImageResource(R.id.iv_track_progress, R.drawable.repair_order_track_icon_progress_grey)
            // Recycled rows may carry the first row's anchor, so every later row resets the line
            // to the top of its container.
            connectLine(helper, R.id.csl_track_item, ConstraintSet.TOP)
        }

        helper.setText(R.id.tv_track_title, item.track_status_txt)
        helper.setText(R.id.tv_track_content, item.track_info)

        helper.setText(R.id.tv_track_time, item.created_at)
    }
}

/*
 * Builds the tag views for a flow layout on the product venue. createView wraps one styled
 * RTextView in a FrameLayout per position and returns the container even when no tag is added, so
 * the flow layout never gets null. Styling is fixed in code: red text on a translucent red
 * background, a 1dp border, 2dp corners, 3dp side padding and 10sp text.
 */
package com.ralbenor.hdphone.mvp.view.act.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ralbenor.autoflowlayout.FlowAdapter
import com.ralbenor.hdphone.mvp.entity.leaderboard.LeaderBoardListBean
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils

/**
 * Des： 商品活动会场 流式标签
 */
class TagsAdapter(context: Context, list: List<LeaderBoardListBean.TagBean>) :
        FlowAdapter<LeaderBoardListBean.TagBean>(context, list) {
    override fun createView(position: Int): View {
        val tvCommonTag = RTextView(mContext)
        val frameLayout = FrameLayout(mContext)
        // If either check fails or the entry is null, the FrameLayout comes back empty instead of
        // failing.
        if (!BeanUtils.isEmpty(mList) && BeanUtils.containIndex(mList, position)) {
            val tagBean = mList[position]
            tagBean?.let {
                val pdLR = Dimen2Utils.dipToPx(mContext, 3)
                tvCommonTag.setTextColorNormal(Color.parseColor("#FF1A1A"))
                tvCommonTag.text = tagBean.tag_name
                tvCommonTag.setPadding(pdLR, 0, pdLR, 0)
                tvCommonTag.gravity = Gravity.CENTER
                tvCommonTag.setBackgroundColorNormal(Color.parseColor("#19FF1A1A"))
                tvCommonTag.setBorderWidthNormal(Dimen2Utils.dipToPx(mContext, 1))
                // setTextSize with a bare float is read as sp, so this is 10sp.
                tvCommonTag.textSize = 10f
                tvCommonTag.setCornerRadius(Dimen2Utils.dipToPx(mContext, 2).toFloat())
                val layoutParams2 = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Every tag except the first gets a 4dp left margin, which is the only gap between
                // neighbouring tags.
                if (position != 0) {
                    layoutParams2.setMargins(Dimen2Utils.dipToPx(mContext, 4), 0, 0, 0)
                }
                frameLayout.addView(tvCommonTag, layoutParams2)
            }
        }
        return frameLayout
    }
}

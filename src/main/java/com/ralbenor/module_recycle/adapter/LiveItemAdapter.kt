/*
 * Binds recommended streamer cards. Each card shows a viewer count, nickname, cover, title, avatar
 * and a tinted bottom mask. Each card also gets its own LiveItemClickListener, which reads this
 * adapter's data and context when the card is tapped.
 */
package com.ralbenor.module_recycle.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.R
import com.ralbenor.platformsdk.components.module_recycle.LiveInfoItemV3
import com.ralbenor.platformsdk.components.module_recycle.LiveInfoV3
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.loadImage

/**
 * 功能描述: 推荐主播 列表 adapter
 */
class LiveItemAdapter(val liveInfo: LiveInfoV3,layoutResId: Int,
                                data: List<LiveInfoItemV3>?
) : BaseQuickAdapter<LiveInfoItemV3, BaseViewHolder>(layoutResId, data) {

    // Exposes the adapter's context to the item click listener
    val adapterContext: Context
        get() = mContext

    override fun convert(helper: BaseViewHolder?, item: LiveInfoItemV3?) {
        // A null holder or a null item skips all binding for that position.
        if (helper == null || item == null) return
        helper.run {
            loadImage(R.id.iv_see_icon, mContext, item.online_icon)
            // For example, number 120 gives "120 观看".
            val status = "${item.number} 观看"
            setText(R.id.rtv_see_count, status)
            setText(R.id.tv_video_title, item.nickname)
            loadImage(R.id.iv_video, mContext, item.img)
            setText(R.id.tv_content, item.title)
            loadImage(R.id.civ_header, mContext, item.anchor_img)
            // bg_color is parsed with Color.RED passed as the fallback colour, and the result
            // tints the bottom mask.
            val fooBg = StringUtils.parseColor(item.bg_color, Color.RED)
            setBackgroundColor(R.id.rl_bottom_mask, fooBg)
            // A new listener is set on every bind and replaces the one a recycled view held, so a
            // tap refers to the item now shown.
            getView<View>(R.id.rl_local).setOnClickListener(LiveItemClickListener(item, holder = this, adapter = this@LiveItemAdapter, item = item))
        }
    }


}

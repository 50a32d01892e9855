/*
 * Binds each recently-browsed entry so that an entry flagged isAd shows only an image and any
 * other entry shows only its title text, with an extra end margin on the last entry. convert casts
 * each untyped item to LatestBrowseBean.ListBean and passes it to bindItemView, which does all the
 * binding.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseBean
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.zhihu.matisse.internal.utils.DpUtils

/**
 * desc   : 首页最近浏览适配器
 */
class LatestBrowseAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_view_latest_browse_v5) {

    public override fun convert(
        holder: BaseViewHolder,
        o: Any
    ) {
        bindItemView(holder, o as LatestBrowseBean.ListBean)
    }

    fun bindItemView(holder: BaseViewHolder, bean: LatestBrowseBean.ListBean) {
        // Both views are toggled from isAd first, so a recycled holder never keeps the other
        // kind's view visible.
        holder.getView<TextView>(R.id.tv_title).visibility = if (bean.isAd) View.GONE else View.VISIBLE
        holder.getView<ImageView>(R.id.iv_activity).visibility = if (bean.isAd) View.VISIBLE else View.GONE
        if (bean.isAd) {
            // An ad without adInfo hides its image too, leaving a blank cell, and returns before
            // the margin step, so it keeps whatever end margin its holder last had.
            if (bean.adInfo == null) {
                holder.getView<ImageView>(R.id.iv_activity).visibility = View.GONE
                return
            }
            val iv = holder.getView<ImageView>(R.id.iv_activity)
            // The layout's fixed height is the base: a 100px height with proportion 1.5 gives a
            // 150px width.
            val layoutParams = holder.getView<ImageView>(R.id.iv_activity).layoutParams
            // Width follows the height scaled by the ad's aspect ratio
            layoutParams.width = (layoutParams.height * bean.adInfo.proportion.toDouble()).toInt()
            iv.setLayoutParams(layoutParams)
            ImageLoaderV4.getInstance().displayAllTypeImage(mContext, bean.adInfo?.image ?: "", holder.getView<ImageView>(R.id.iv_activity))
        } else {
            holder.getView<TextView>(R.id.tv_title).text = if (TextUtils.isEmpty(bean.desc)) "" else bean.desc
        }
        val layoutParams: RecyclerView.LayoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // Non-last positions reset to 0, so a holder recycled from the last slot drops the 22dp
        // margin.
        layoutParams.marginEnd = if (holder.absoluteAdapterPosition == data.size - 1) DpUtils.dp2px(mContext, 22f) else 0
        holder.getView<View>(R.id.rl_container).layoutParams = layoutParams
    }
}

/*
 * Binds the venue's ranked product list. Every row after the first is pulled 10dp left, so cards
 * overlap their left neighbour. The first three rows get a numbered label whose gradient comes
 * from the two parallel colour arrays, indexed by position. Images load through ImageLoaderV4,
 * prices use the activity's DIN typeface, and the original price is hidden on every bound row
 * while still keeping its space.
 */
package com.ralbenor.hdphone.mvp.view.act.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.leaderboard.LeaderBoardListBean
import com.ralbenor.hdphone.mvp.view.act.ProductVenueActivity
import com.ralbenor.hdphone.view.TopLabelView
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.Dimen2Utils

/**
 * Des： 商品活动会场 商品列表榜 adapter
 */
class ProductVenueRankAdapter(private val activity: ProductVenueActivity, layoutResId: Int,
                               data: List<LeaderBoardListBean.RankBean>)
    : BaseQuickAdapter<LeaderBoardListBean.RankBean, BaseViewHolder>(layoutResId, data) {
    /**
     * startColors and endColors are parallel arrays for positions 0 to 2; the position < 3 check
     * in convert keeps the index in range, so another labelled rank needs an entry in both arrays.
     */
    private val startColors = arrayOf(Color.parseColor("#FF5A18"), Color.parseColor("#FFD06A"),
            Color.parseColor("#F7C8A3"))
    private val endColors =
            arrayOf(Color.parseColor("#FF0229"), Color.parseColor("#FFAA0B"), Color.parseColor("#E99753"))

    override fun convert(helper: BaseViewHolder?, item: LeaderBoardListBean.RankBean?) {
        // The margin is set on every bind, not only for position 0, because a recycled view keeps
        // the params from its last position: 0 for the first row, -10dp for the others.
        helper ?: return
        (helper.itemView.layoutParams as RecyclerView.LayoutParams?)?.leftMargin =
            if (helper.adapterPosition == 0) 0 else Dimen2Utils.dipToPx(mContext, -10)
        item?.let {
            val topLabelView: TopLabelView? = helper.getView(R.id.tlv_label)
            val iv: ImageView = helper.getView(R.id.iv_product_photo)
            val tvProductName: TextView = helper.getView(R.id.tv_product_name)
            val tvPrice: TextView = helper.getView(R.id.tv_price)
            val tvMSymbol: TextView = helper.getView(R.id.tv_money_symbol)
            val tvOriPrice: TextView = helper.getView(R.id.tv_ori_price)
            // Example: position 1 shows label "2" with startColors[1] to endColors[1], and
            // position 3 or later hides the label with GONE.
            if (helper.adapterPosition < 3) {
                topLabelView?.visibility = View.VISIBLE
                topLabelView?.setLabelColors(startColors[helper.adapterPosition], endColors[helper.adapterPosition])
                topLabelView?.run {
                    setText((helper.adapterPosition + 1).toString())
                }
            } else {
                topLabelView?.visibility = View.GONE
            }
            ImageLoaderV4.getInstance().displayImage(mContext, item.main_pic, iv)
            tvProductName.text = item.title
            tvPrice.text = item.price
            tvPrice.typeface = activity?.dinTypeface
            tvMSymbol.typeface = activity?.dinTypeface
            // INVISIBLE, not GONE, so the row keeps the same layout as if the original price were
            // shown.
            tvOriPrice.visibility = View.INVISIBLE
        }
    }
}

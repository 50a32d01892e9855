/*
 * Binds rows of sold child products: the image, the name, an optional tag label on a vertical
 * gradient, and the price in a custom typeface. A tap on a row goes to a listener supplied from
 * outside with code 0, an empty string, the item and the row's adapter position. When no listener
 * is set, taps are ignored.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.setTypeface

class ProductDetailSoldAdapter : BaseQuickAdapter<CommodityDetailBean.DataBean.ProductChildBean, BaseViewHolder>(R.layout.product_recycler_item_sold) {
    /**
     * Stays null until setListener is called, so taps before that reach no one.
     */
    private var listener: IAdapterCallBackListener<Any?>? = null

    override fun convert(helper: BaseViewHolder, item: CommodityDetailBean.DataBean.ProductChildBean?) {
        // A null item returns before anything is reset, so a recycled view keeps whatever the
        // previous row drew into it.
        if (item == null) {
            Logger2.d(TAG, "item is null");
            return;
        }
        ImageLoaderV4.getInstance().displayImage(mContext, item.main_pic, helper.getView<View>(com.ralbenor.devicecheck.R.id.iv_icon) as ImageView)
        helper.setText(R.id.tv_name, item.product_name)
        // The label starts blank so a recycled view never keeps an earlier tag and background.
        helper.getView<TextView>(R.id.tv_label).apply {
            text = ""
            background = null
        }
        item.rec_tag_str?.let {
            if (it !is Collection<*>) {
                if (it.isNotEmpty()) {
                    // Empty or null tags leave the label blank, with no text and no background.
                    val tvLabel = helper.getView<TextView>(R.id.tv_label)
                    tvLabel.text = it
                    // A new drawable is built on each bind so rows never share one instance; the
                    // gradient runs top to bottom from the first color to the second.
                    val gd = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#FF583B"), Color.parseColor("#FF2600")))
                    tvLabel.background = gd
                }
            } else {
                if (!it.isEmpty()) {
                    val tvLabel = helper.getView<TextView>(R.id.tv_label)
                    tvLabel.text = it
                    val gd = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#FF583B"), Color.parseColor("#FF2600")))
                    tvLabel.background = gd
                }
            }
        }
        val tvPrice = helper.getView<TextView>(com.lanmetra.module_repair.R.id.tv_price)
        tvPrice.text = item.price
        tvPrice.setTypeface()
        // The listener field and adapterPosition are both read when the tap happens, not at bind
        // time, so a listener set later still gets the tap and the position reflects any moves
        // since binding.
        helper.itemView.setOnClickListener {
            listener?.onCallBack(0, "", item, null, helper.adapterPosition)
        }
    }

    /**
     * Replaces any earlier listener; rows that are already bound use the new one on their next
     * tap, without rebinding.
     */
    fun setListener(listener: IAdapterCallBackListener<Any?>) {
        this.listener = listener
    }
}

/*
 * Renders the payment methods of a combined payment through BaseQuickAdapter, where convert hands
 * each item to bindPayMethod. The is_select value chooses the status text colour and the state
 * icon and its size. The method's own icon is fetched asynchronously and set as the left drawable
 * only if the row still wants that URL, using the TextView tag as the check. Divider lines are
 * hidden at the list ends. After layout, a posted call sets the container height from the taller
 * of the two texts.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.ColorUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.ImageUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.CombinePayInfoBean
import kotlin.math.max

class OrderCombinationAdapter :
    BaseQuickAdapter<CombinePayInfoBean.PayMethodItem, BaseViewHolder>(R.layout.order_recycle_item_combination) {
    private var logTag = Any::javaClass.toString()

    override fun convert(helper: BaseViewHolder, item: CombinePayInfoBean.PayMethodItem?) {
        bindPayMethod(helper, item)
    }

    fun bindPayMethod(
        helper: BaseViewHolder,
        item: CombinePayInfoBean.PayMethodItem?
    ) {
        // Each branch of the when below assigns this before it is used for the icon size.
        var iconSize: Int
        item?.run {
            val tvPayWay = helper.getView<TextView>(R.id.tv_pay_way)
            val tvPayStatus = helper.getView<TextView>(R.id.tv_pay_status)
            val ivIcon = helper.getView<ImageView>(R.id.iv_icon)
            tvPayStatus.text = pay_price_desc
            // "2" gives the normal text colour, icon1 and 12dp; "1" gives red, icon2 and 12dp; any
            // other value, null included, gives red, icon3 and only 6dp.
            when {
                is_select == "2" -> {
                    tvPayStatus.setTextColor(ColorUtils.getColor(R.color.text_color))
                    ImageLoaderV4.getInstance()
                        .displayImage(mContext, R.drawable.combination_normal_icon1, ivIcon)
                    iconSize = Dimen2Utils.dpToPx(mContext, 12F)
                }
                is_select == "1" -> {
                    tvPayStatus.setTextColor(ColorUtils.getColor(R.color.text_color_FF1A1A))
                    ImageLoaderV4.getInstance().displayImage(mContext, R.drawable.combination_normal_icon2, ivIcon)
                    iconSize = Dimen2Utils.dpToPx(mContext, 12F)
                }
                else -> {
                    tvPayStatus.setTextColor(ColorUtils.getColor(R.color.text_color_FF1A1A))
                    ImageLoaderV4.getInstance().displayImage(mContext, R.drawable.combination_normal_icon3, ivIcon)
                    iconSize = Dimen2Utils.dpToPx(mContext, 6F)
                }
            }
            ImageUtils.setViewSize(ivIcon, iconSize, iconSize)
            tvPayWay.text = payment_name
            // Clears the drawable of the item this holder showed before, so it is not seen while
            // the new icon loads.
            tvPayWay.setCompoundDrawables(null, null, null, null)
            // The tag records which URL this view now expects; the load callback compares against
            // it.
            tvPayWay.tag = img_url
            ImageLoaderV4.getInstance().downDrawableFromCache(mContext, img_url, object : SimpleTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // The holder may have been rebound to another method before the load finished;
                    // such a stale result is dropped.
                    if (tvPayWay.tag != img_url) return
                    Dimen2Utils.dpToPx(mContext, 18f).apply {
                        // setCompoundDrawables draws using the drawable's own bounds, so an 18dp
                        // square is set first.
                        resource.setBounds(0, 0, this, this)
                        tvPayWay.setCompoundDrawables(resource, null, null, null)
                        tvPayWay.compoundDrawablePadding = Dimen2Utils.dpToPx(mContext, 4f)
                    }
                }
            })

            val topLine = helper.getView<View>(R.id.view_line1)
            // The first row hides its top line and the last row its bottom line; a one-item list
            // hides both, and INVISIBLE keeps their space.
            if (helper.adapterPosition == 0) {
                topLine.visibility = View.INVISIBLE
            } else {
                topLine.visibility = View.VISIBLE
            }

            if (helper.adapterPosition == mData.size - 1) {
                helper.getView<View>(R.id.view_line2).visibility = View.INVISIBLE
            } else {
                helper.getView<View>(R.id.view_line2).visibility = View.VISIBLE
            }

            //根据文字测量后的高度调整容器高度
            tvPayStatus.post {
                // Posting defers the call until after layout, when measuredHeight holds real
                // values.
                adjustHeight(tvPayWay, tvPayStatus, helper, this@OrderCombinationAdapter)
            }
        }
    }

    /**
     * Takes the taller of the two text views and adds 20dp spacing for every row except the last.
     */
    private fun adjustHeight(
        tvPayWay: TextView,
        tvPayStatus: TextView,
        helper: BaseViewHolder,
        orderCombinationAdapter: OrderCombinationAdapter
    ) {
        // At density 3, a 40px name and a 60px status in a middle row give 60 + 60 = 120px; the
        // last row gets 60px.
        var height = max(tvPayWay.measuredHeight, tvPayStatus.measuredHeight)
        if (helper.adapterPosition != orderCombinationAdapter.mData.size - 1) {
            height += Dimen2Utils.dpToPx(mContext, 20F)
        }
        Logger2.log(logTag, "height --> $height")
        val lp = helper.getView<View>(R.id.ll_container).layoutParams
        lp.height = height
        // Assigning the params back is what makes the view lay out again with the new height.
        helper.getView<View>(R.id.ll_container).layoutParams = lp
    }
}

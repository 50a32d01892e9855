/*
 * Feeds a looping comment carousel. Positions beyond the list are wrapped back onto it with a
 * modulo, so scrolling past the end shows the items again. Each row shows the commenter's phone
 * and time, a payout line with the ¥ amount highlighted in red, and the comment text.
 */
package com.ralbenor.module_recycle.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleMaxPricePhoneBean
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.platformsdk.util.StringUtils

/**
 * 回收模块 - 评论轮播
 */
class RecycleMaxPriceCommentWheelAdapter(data: List<RecycleMaxPricePhoneBean.WheelItem>?) :
    BaseQuickAdapter<RecycleMaxPricePhoneBean.WheelItem, BaseViewHolder>(
        R.layout.recycle_rv_item_max_price_comment_wheel,
        data
    ) {
    /**
     * Wraps the position by header count plus data size before asking the base class for the type.
     * When that sum is zero it divides by 1 instead, so an empty list does not divide by zero.
     */
    override fun getItemViewType(position: Int): Int {
        val count = headerLayoutCount + data.size
        return super.getItemViewType(position % if (count <= 0) 1 else count)
    }

    /**
     * Maps any position onto the data, so position 7 with 3 items returns index 1. The list must
     * not be empty when this is called.
     */
    override fun getItem(position: Int): RecycleMaxPricePhoneBean.WheelItem? {
        val index = position % data.size
        return data[index]
    }

    override fun convert(
        helper: BaseViewHolder,
        item: RecycleMaxPricePhoneBean.WheelItem
    ) {
        // An item with no comment clears the row, so a recycled holder does not keep the previous
        // item's text.
        item.comment?.run {
            helper.setText(R.id.tv_phone, StringUtils.nullToEmpty(mobile))
            helper.setText(R.id.tv_time, StringUtils.nullToEmpty(create_time))
            val tv_money = helper.getView<TextView>(R.id.tv_money)
            // For an account_type of X and a re_money of 50, the line reads "X收款¥50", and only
            // "¥50" is highlighted.
            val tv_money_str = "${account_type}收款¥$re_money"
            val key = "¥$re_money"
            tv_money.text = StringUtils.highlightKey(tv_money_str, key, Color.parseColor("#FF1A1A"))
            RecycleHelper.setDinTypeface(mContext, tv_money)
            helper.setText(R.id.tv_comment, StringUtils.nullToEmpty(comment))
        } ?: run {
            helper.setText(R.id.tv_phone, "")
            helper.setText(R.id.tv_time, "")
            helper.setText(R.id.tv_money, "")
            helper.setText(R.id.tv_comment, "")
        }
    }
}

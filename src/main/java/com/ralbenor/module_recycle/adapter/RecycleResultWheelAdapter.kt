/*
 * Binds a history-transaction carousel, where each row reads the historyTranscatIitem inside a
 * wheel item. It shows the user's avatar, name and time, two amounts in the DIN typeface, and the
 * model text, with null fields shown as empty text. Clicks on the row's layout pass through a
 * throttled listener to the single OnItemClickListener registered with setOnItemClickListener,
 * which receives the whole wheel item.
 */
package com.ralbenor.module_recycle.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleMaxPricePhoneBean
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener
import com.ralbenor.platformsdk.util.loadImage

/**
 * 回收模块 - 历史成交轮播
 */
class RecycleResultWheelAdapter(data: List<RecycleMaxPricePhoneBean.WheelItem>?) :
    BaseQuickAdapter<RecycleMaxPricePhoneBean.WheelItem, BaseViewHolder>(
        R.layout.recycle_rv_item_v3_comment_wheel,
        data
    ) {
    /**
     * Stays null until setOnItemClickListener is called, and while it is null, row clicks do
     * nothing.
     */
    private var onItemClickListener: OnItemClickListener? = null

    override fun convert(
        itemHelper: BaseViewHolder?,
        item: RecycleMaxPricePhoneBean.WheelItem?
    ) {
        if (itemHelper == null || item == null) return
        // Wheel items without a history entry leave the holder untouched, so the row keeps
        // whatever a previous item bound.
        val bean = item.historyTranscatIitem ?: return
        itemHelper.setText(R.id.tv_name, bean.user_name ?: "")
        itemHelper.setText(R.id.tv_time, bean.time ?: "")
        val tv_money = itemHelper.getView<TextView>(R.id.tv_money)
        RecycleHelper.setDinTypeface(mContext, tv_money)
        itemHelper.setText(R.id.tv_money, bean.check_money ?: "")
        itemHelper.setText(R.id.tv_check_money_prefix, bean.get_money_type ?: "")
        val tv_check_money = itemHelper.getView<TextView>(R.id.tv_check_money)
        RecycleHelper.setDinTypeface(mContext, tv_check_money)
        itemHelper.setText(R.id.tv_check_money, bean.money ?: "")
        itemHelper.loadImage(R.id.avator_iv
, mContext, bean.user_img)
        itemHelper.setText(R.id.tv_comment, bean.model_info_str ?: "")
        itemHelper.getView<View>(R.id.layout)?.run {
            // The listener field is read at click time, so a listener registered after binding
            // still receives clicks.
            setOnClickListener(object : OnFiveMultiClickListener() {
                override fun onThrottledClick(v: View?) {
                    onItemClickListener?.onItemClick(item)
                }
            })
        }
    }

    interface OnItemClickListener {
        /**
         * 列表Item点击回调
         */
        fun onItemClick(item: RecycleMaxPricePhoneBean.WheelItem?)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }
}

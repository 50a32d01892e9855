/*
 * Binds homepage transaction history rows: user name, time, avatar, model info and two money
 * amounts. Each amount's TextView gets RecycleHelper.setDinTypeface before its text is set. Null
 * strings become empty ones so recycled rows don't show stale text. A click on the row layout goes
 * to a listener kept in a field and read at click time, so it can be set before or after rows are
 * bound.
 */
package com.ralbenor.module_recycle.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.platformsdk.components.module_recycle.HomeHistoryTranscatIitem
import com.ralbenor.platformsdk.util.loadImage
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener

/**
 * 首页交易记录列表
 */
class RecycleHistoryAdapterV3(data: MutableList<HomeHistoryTranscatIitem>?) :
    BaseQuickAdapter<HomeHistoryTranscatIitem, BaseViewHolder>(R.layout.recycle_rv_item_v3_comment_wheel, data) {

    override fun convert(itemHelper: BaseViewHolder?, item: HomeHistoryTranscatIitem?) {
        // If either argument is null, the row is skipped entirely.
        if (itemHelper == null || item == null) return
        itemHelper.setText(R.id.tv_name, item.user_name ?: "")
            .setText(R.id.tv_time, item.time ?: "")

        RecycleHelper
            .setDinTypeface(mContext, itemHelper.getView(R.id.tv_money) as TextView)
        itemHelper.setText(R.id.tv_money, item.check_money ?: "")
            .setText(R.id.tv_check_money_prefix, item.get_money_type ?: "")
        RecycleHelper
            .setDinTypeface(mContext, itemHelper.getView(R.id.tv_check_money) as TextView)
        itemHelper.setText(R.id.tv_check_money, item.money ?: "")
            .loadImage<BaseViewHolder>(R.id.avator_iv, mContext, item.user_img)
            .setText(R.id.tv_comment, item.model_info_str ?: "")

        // A fresh click listener replaces the old one on every bind, so a recycled view reports
        // the item it now shows. With no listener set, the click does nothing.
        itemHelper.getView<View>(R.id.layout)?.setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View?) {
                listener?.onItemClick(item)
            }
        })
    }

    /**
     * This is separate from the base adapter's own item click callback, and it passes the bound
     * item rather than a position.
     */
    interface OnItemClickListener {
        fun onItemClick(item: HomeHistoryTranscatIitem?)
    }

    private var listener: OnItemClickListener? = null

    /**
     * This replaces any earlier listener. Rows already bound pick up the new one because the field
     * is read when a click happens.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

}

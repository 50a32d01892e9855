package com.ralbenor.module_recycle.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.controller.RecHomeV3Tracker
import com.ralbenor.platformsdk.components.module_recycle.OrderItemInfoV3
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener

/**
 * 功能描述: 订单点击监听
 */
class OrderInfoClickListener(private val orderInfo: OrderItemInfoV3,
                             private val adapter: RecycleHomeAdapterV3,
                             private val it: BaseViewHolder) : OnFiveMultiClickListener() {
    /**
     * Runs through OnFiveMultiClickListener's onThrottledClick callback, not a plain onClick.
     * Navigation starts before the order click is tracked.
     */
    override fun onThrottledClick(v: View?) {
        RecycleHelper.jumpToUrl(adapter.context, orderInfo.jump_url)
        RecHomeV3Tracker.trackRecOrderClick(orderInfo.button_text, orderInfo.re_order_no)
    }
}

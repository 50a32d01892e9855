package com.ralbenor.module_recycle.controller

import com.ralbenor.zljtrackmodule.SensorDataTracker

/**
 * Tracking for the renew order page; every event carries the same page id so the events can be
 * grouped by page.
 */
object RecOndoorRenewOrderTrack {

    private var pageId: Int = 10261

    fun trackEnterPage(orderNo: String?) {
        SensorDataTracker.getInstance()
                .createEvent("enter_page")
                .putInt("page_id", pageId)
                .putString("rec_order_no", orderNo ?: "")
                .trackPage()
    }

    fun trackOperationClick(operation_module: String?, orderNo: String?) {
        SensorDataTracker.getInstance()
                .createEvent("click_app")
                .putInt("page_id", pageId)
                .putString("operation_module", operation_module ?: "")
                .putString("rec_order_no", orderNo ?: "")
                .track()
    }

    /**
     * Differs from trackOperationClick only by also sending goods id and name, each defaulting to
     * an empty string when null.
     */
    fun trackGoodsClick(operation_module: String?, orderNo: String?, goods_id: String?, goods_name: String?) {
        SensorDataTracker.getInstance()
                .createEvent("click_app")
                .putInt("page_id", pageId)
                .putString("operation_module", operation_module ?: "")
                .putString("rec_order_no", orderNo ?: "")
                .putString("goods_id", goods_id ?: "")
                .putString("goods_name", goods_name ?: "")
                .track()
    }
}

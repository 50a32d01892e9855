/*
 * Records analytics events for the page whose id is held in pageId: page entry, a general click
 * with optional fields, and a click on a phone model. Each method starts an event from
 * SensorDataTracker.getInstance(), attaches page_id first and then its own fields, and finishes
 * with track().
 */
package com.lanmetra.module_repair.datatracker

import com.ralbenor.zljtrackmodule.SensorDataTracker

object RepairHomeTracker {
    /**
     * Every event from this object takes its page_id from this field.
     */
    private var pageId = 10218

    /**
     * 进入 page_id=10218
     */
    fun trackEnterPage() {
        SensorDataTracker.getInstance().newSensorData("enter_page")
            .withInt("page_id", pageId)
            .track()
    }

    /**
     * 点击普通事件
     */
    fun trackEvent(
        area: String? = null,
        module: String? = null,
        orderId: String? = null,
        banner_id: String? = null,
        banner_index: Int = 0,
        eventName: String? = null,
        activity_name: String? = null,
    ) {
        // A non-null eventName becomes the event name; null falls back to click_app.
        val event = eventName?.let {
            SensorDataTracker.getInstance().newSensorData(it)
        } ?: run {
            SensorDataTracker.getInstance().newSensorData("click_app")
        }
        event.withInt("page_id", pageId)
            .withString("operation_module", module)
            .withString("operation_area", area)
            .withString("rep_order_id", orderId)
            .withString("activity_name", activity_name)
        event.withString("banner_id", banner_id)
        // banner_index is added only when positive, so the default 0 leaves it off, while
        // banner_id is attached regardless.
        if (banner_index > 0) {
            event.withInt("banner_index", banner_index)
        }
        event.track()
    }

    /**
     * 点击机型
     */
    fun trackGoodsClick(
        area: String?,
        module: String?,
        goods_model_id: String?,
        goods_model_name: String?
    ) {
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withInt("page_id", pageId)
            .withString("operation_module", module)
            .withString("operation_area", area)
            .withString("goods_model_id", goods_model_id)
            .withString("goods_model_name", goods_model_name)
            .track()
    }
}

/*
 * Records events for the repair order list page, page id 10224: page entry with an optional order
 * number, and a configurable click event whose fields all default to null.
 */
package com.lanmetra.module_repair.datatracker

import com.ralbenor.zljtrackmodule.SensorDataTracker

object RepairOrderListTracker {
    /**
     * Both methods read page_id from here.
     */
    private var pageId = 10224

    /**
     * 进入 page_id=10224
     */
    fun trackEnterPage(orderNo: String? = null) {
        SensorDataTracker.getInstance().newSensorData("enter_page")
            .withInt("page_id", pageId)
            .withString("rep_order_id", orderNo)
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
        businessType: String? = null
    ) {
        // The event name comes from eventName when it is non-null, else click_app.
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
            .withString("business_type", businessType)
        event.withString("banner_id", banner_id)
        // A banner_index of 0 or less counts as absent and is not attached.
        if (banner_index > 0) {
            event.withInt("banner_index", banner_index)
        }
        event.track()
    }
}

/*
 * Records entry and click events for the repair order detail page, page id 10223, each able to
 * carry an order number; trackEvent takes optional fields plus a custom event name and also
 * reports business_type.
 */
package com.lanmetra.module_repair.datatracker

import com.ralbenor.zljtrackmodule.SensorDataTracker

object RepairOrderDetailTracker {
    /**
     * Both methods read page_id from this field.
     */
    private var pageId = 10223

    /**
     * 进入 page_id=10223
     */
    fun trackEnterPage(orderNo: String?) {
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
        // A null eventName produces a click_app event; otherwise the given name is used.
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
        // banner_index is sent only when above 0, so its default of 0 omits it, while banner_id is
        // always attached.
        if (banner_index > 0) {
            event.withInt("banner_index", banner_index)
        }
        event.track()
    }
}

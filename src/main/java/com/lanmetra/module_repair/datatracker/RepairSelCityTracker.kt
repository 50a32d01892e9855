/*
 * Records entry and general click events for the city selection page, page id 10227; trackEvent
 * lets callers override the event name and add order, banner and activity fields.
 */
package com.lanmetra.module_repair.datatracker

import com.ralbenor.zljtrackmodule.SensorDataTracker

object RepairSelCityTracker {
    /**
     * Source of page_id for both methods.
     */
    private var pageId = 10227

    /**
     * 进入 page_id=10227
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
        orderNo: String? = null,
        banner_id: String? = null,
        banner_index: Int = 0,
        eventName: String? = null,
        activity_name: String? = null,
    ) {
        // With no eventName the event is click_app.
        val event = eventName?.let {
            SensorDataTracker.getInstance().newSensorData(it)
        } ?: run {
            SensorDataTracker.getInstance().newSensorData("click_app")
        }
        event.withInt("page_id", pageId)
            .withString("operation_module", module)
            .withString("operation_area", area)
            .withString("rep_order_id", orderNo)
            .withString("activity_name", activity_name)
        event.withString("banner_id", banner_id)
        // Non-positive banner_index values are skipped; banner_id goes in unconditionally.
        if (banner_index > 0) {
            event.withInt("banner_index", banner_index)
        }
        event.track()
    }
}

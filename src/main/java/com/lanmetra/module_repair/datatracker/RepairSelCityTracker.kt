package com.lanmetra.module_repair.datatracker

import com.ralbenor.zljtrackmodule.SensorDataTracker

object RepairSelCityTracker {
    private var pageId = 10227

    /**
     * 进入 page_id=10227
     */
    fun trackEnterPage() {
        SensorDataTracker.getInstance().createEvent("enter_page")
            .putInt("page_id", pageId)
            .trackPageView()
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
        // A null eventName sends the fields under "click_app".
        val event = eventName?.let {
            SensorDataTracker.getInstance().createEvent(it)
        } ?: run {
            SensorDataTracker.getInstance().createEvent("click_app")
        }
        // The order number goes out under "rep_order_id", the same key the other repair pages use.
        event.putInt("page_id", pageId)
            .putString("operation_module", module)
            .putString("operation_area", area)
            .putString("rep_order_id", orderNo)
            .putString("activity_name", activity_name)
        event.putString("banner_id", banner_id)
        // A banner_index of zero or less is not sent.
        if (banner_index > 0) {
            event.putInt("banner_index", banner_index)
        }
        event.track()
    }
}

/*
 * Reports one home-page interaction to two analytics trackers in a single call. trackEvent fills a
 * ZLJ property set and a Sensors data set from the same arguments and sends each one. Both sets
 * use the object's fixed page id and, by default, its page title, so callers pass only what
 * differs per event.
 */
package com.ralbenor.module_recycle.controller

import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker

object RecHomeTracker {
    private var pageId = 10007
    private var pageTitle = "新回收首页"

    /**
     * A null eventName becomes click_recycle_homepage_module for ZLJ but click_app for Sensors. A
     * name the caller supplies goes to both unchanged. pageTitle defaults to the object's title,
     * and an explicit null overrides that default.
     */
    fun trackEvent(
        area: String? = null, module: String? = null, index: Int = 0,
        secondIndex: Int = 0, orderNo: String? = null, eventName: String? = null,
        activityId: String? = null, pageTitle: String? = this.pageTitle
    ) {
        // The same event is reported to both the ZLJ tracker and the Sensors tracker
        val property = ZLJDataTracker.getInstance()
            .dataProperty(if (eventName == null) "click_recycle_homepage_module" else eventName)
        property.putInt("page_id", pageId)
            .putString("operation_module", module)
            .putString("operation_area", area)
            .putString("rec_order_id", orderNo)
            .putString("activity_id", activityId)
            .putString("page_title", pageTitle)
        // Zero or negative indexes count as absent. For example, index 0 leaves operation_index
        // out of both events.
        if (index > 0) {
            property.putInt("operation_index", index)
        }
        if (secondIndex > 0) {
            property.putInt("second_index", secondIndex)
        }
        property.send()

        val data = SensorDataTracker.getInstance()
            .newSensorData(if (eventName == null) "click_app" else eventName)
        // The order number goes under rec_order_no here, but under rec_order_id in the ZLJ set
        // above.
        data.withInt("page_id", pageId)
            .withString("operation_module", module)
            .withString("operation_area", area)
            .withString("rec_order_no", orderNo)
            .withString("activity_id", activityId)
            .withString("page_title", pageTitle)
        if (index > 0) {
            data.withInt("operation_index", index)
        }
        if (secondIndex > 0) {
            data.withInt("second_index", secondIndex)
        }
        data.trackClick()
    }
}

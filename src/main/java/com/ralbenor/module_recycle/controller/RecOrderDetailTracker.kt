/*
 * Reports page-enter and click events for an order detail page to two trackers, ZLJ and the sensor
 * tracker, under one page id. updateTrackParams stores an order number and activity id, and
 * trackOperationEvent falls back to them when a call passes none, so the stored values should be
 * set before such clicks. The order number is sent as rec_order_id to ZLJ but as rec_order_no to
 * the sensor tracker.
 */
package com.ralbenor.module_recycle.controller

import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker

object RecOrderDetailTracker {

    private var pageId: Int = 10078

    private var orderNo: String? = null

    private var activityId: String? = null

    /**
     * The order and activity that the page shows; a click sent without its own carries them.
     */
    fun updateTrackParams(orderNo: String?, activityId: String?) {
        this.orderNo = orderNo
        this.activityId = activityId
    }

    /**
     * The page-enter event ignores the stored order. The sensor copy sends the order as
     * business_id with business type 6.
     */
    fun trackEnterRecycleOrderDetail(re_order_no: String?) {
        ZLJDataTracker.getInstance()
            .dataProperty("enter_recycle_order_detail")
            .putInt("page_id", pageId)
            .putString("rec_order_id", re_order_no)
            .send()

        SensorDataTracker.getInstance()
            .newSensorData("enter_page")
            .withInt("page_id", pageId)
            .withString("business_id", re_order_no)
            .withString("business_type", "6")
            .track()
    }

    fun trackOperationEvent(
        area: String? = null,
        module: String? = null,
        index: Int = 0,
        secondIndex: Int = 0,
        orderNo: String? = null,
        eventName: String? = null,
        activityId: String? = null
    ) {

        // A null eventName falls back to click_app, and the sensor event below does the same.
        val zljProperty = if (null == eventName) {
            ZLJDataTracker.getInstance().dataProperty("click_app")
        } else {
            ZLJDataTracker.getInstance().dataProperty(eventName)
        }

        // The locals shadow the stored fields and an explicit argument wins: orderNo null with
        // stored order A1 sends A1, while orderNo B2 sends B2.
        val orderNo = orderNo ?: this.orderNo
        val activityId = activityId ?: this.activityId
        zljProperty.putInt("page_id", pageId)
            .putString("operation_module", module)
            .putString("operation_area", area)
            .putString("rec_order_id", orderNo)
            .putString("activity_id", activityId)

        // Zero or negative indexes are left out of the event, so the default of 0 means no index
        // is sent.
        if (index > 0) {
            zljProperty.putInt("operation_index", index)
        }

        if (secondIndex > 0) {
            zljProperty.putInt("second_index", secondIndex)
        }

        zljProperty.send()


        val sensor = if (null == eventName) {
            SensorDataTracker.getInstance().newSensorData("click_app")
        } else {
            SensorDataTracker.getInstance().newSensorData(eventName)
        }

        sensor.withInt("page_id", pageId)
            .withString("operation_module", module)
            .withString("operation_area", area)
            .withString("rec_order_no", orderNo)
            .withString("activity_id", activityId)

        if (index > 0) {
            sensor.withInt("operation_index", index)
        }

        if (secondIndex > 0) {
            sensor.withInt("second_index", secondIndex)
        }

        sensor.trackClick()
    }
}

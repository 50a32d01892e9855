/*
 * Sends analytics events for one recycle order page through the sensor tracker: a page-enter event
 * and two click events, each tagged with the fixed page id. Null order numbers, modules and goods
 * fields are sent as empty strings rather than left out.
 */
package com.ralbenor.module_recycle.controller

import com.ralbenor.zljtrackmodule.SensorDataTracker

object RecOndoorRenewOrderTrack {

    /**
     * Page id sent with every event from this object; nothing here reassigns it.
     */
    private var pageId: Int = 10261

    fun trackEnterPage(orderNo: String?) {
        SensorDataTracker.getInstance()
                .newSensorData("enter_page")
                .withInt("page_id", pageId)
                .withString("rec_order_no", orderNo ?: "")
                .track()
    }

    /**
     * Click events go out through trackClick, while the page-enter event uses track.
     */
    fun trackOperationClick(operation_module: String?, orderNo: String?) {
        SensorDataTracker.getInstance()
                .newSensorData("click_app")
                .withInt("page_id", pageId)
                .withString("operation_module", operation_module ?: "")
                .withString("rec_order_no", orderNo ?: "")
                .trackClick()
    }

    fun trackGoodsClick(operation_module: String?, orderNo: String?, goods_id: String?, goods_name: String?) {
        SensorDataTracker.getInstance()
                .newSensorData("click_app")
                .withInt("page_id", pageId)
                .withString("operation_module", operation_module ?: "")
                .withString("rec_order_no", orderNo ?: "")
                .withString("goods_id", goods_id ?: "")
                .withString("goods_name", goods_name ?: "")
                .trackClick()
    }
}

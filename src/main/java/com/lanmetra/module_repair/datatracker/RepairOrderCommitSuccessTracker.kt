/*
 * Records events for the order success page, page id 10228: entering it, clicking a module, and
 * clicking the online customer service button, each tagged with the repair order number.
 */
package com.lanmetra.module_repair.datatracker

import com.ralbenor.zljtrackmodule.SensorDataTracker

object RepairOrderCommitSuccessTracker {

    /**
     * 进入page_id=10228（维修下单成功页面）
     */
    fun trackEnterPage(orderNo: String?) {
        SensorDataTracker.getInstance().newSensorData("enter_page")
            .withInt("page_id", 10228)
            .withString("rep_order_id", orderNo)
            .track()
    }

    /**
     * 点击page_id=10228（维修下单成功页面）
     */
    fun trackClickModule(module: String?, orderNo: String?) {
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withInt("page_id", 10228)
            .withString("operation_module", module)
            .withString("rep_order_id", orderNo)
            .track()
    }

    /**
     * 点击联系客服按钮
     */
    fun trackOnlineServiceClick(orderNo: String?) {
        // Unlike the other two methods, this event fixes business_type to "27" and uses its own
        // event name rather than click_app.
        SensorDataTracker.getInstance().newSensorData("click_online_customer_service")
            .withInt("page_id", 10228)
            .withString("business_type", "27")
            .withString("rep_order_id", orderNo)
            .track()
    }
}

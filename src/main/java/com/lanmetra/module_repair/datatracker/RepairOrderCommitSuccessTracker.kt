package com.lanmetra.module_repair.datatracker

import com.ralbenor.zljtrackmodule.SensorDataTracker

object RepairOrderCommitSuccessTracker {

    /**
     * 进入page_id=10228（维修下单成功页面）
     */
    fun trackEnterPage(orderNo: String?) {
        // Every event from this page carries the order number so it can be joined with the later
        // clicks on the same page.
        SensorDataTracker.getInstance().createEvent("enter_page")
            .putInt("page_id", 10228)
            .putString("rep_order_id", orderNo)
            .trackPageView()
    }

    /**
     * 点击page_id=10228（维修下单成功页面）
     */
    fun trackClickModule(module: String?, orderNo: String?) {
        SensorDataTracker.getInstance().createEvent("click_app")
            .putInt("page_id", 10228)
            .putString("operation_module", module)
            .putString("rep_order_id", orderNo)
            .track()
    }

    /**
     * 点击联系客服按钮
     */
    fun trackOnlineServiceClick(orderNo: String?) {
        // business_type is fixed at "27" here, matching the value the search events send.
        SensorDataTracker.getInstance().createEvent("click_online_customer_service")
            .putInt("page_id", 10228)
            .putString("business_type", "27")
            .putString("rep_order_id", orderNo)
            .track()
    }
}

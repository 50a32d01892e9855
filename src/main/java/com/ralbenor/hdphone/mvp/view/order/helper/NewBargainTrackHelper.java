/*
 * Sends SensorDataTracker events for a confirmation popup, one event per method. Each event
 * carries a page id taken from the given class and the order id. The methods keep no state and may
 * be called in any order.
 */
package com.ralbenor.hdphone.mvp.view.order.helper;

import com.ralbenor.zljtrackmodule.SensorDataTracker;

import org.jetbrains.annotations.NotNull;

/**
 * 类的介绍：新样式确认弹框的打点处理
 */
public class NewBargainTrackHelper {

    public static void trackEnterPage(@NotNull Class className, @NotNull String orderId) {
        // The page entry event carries only the page id and the order id.
        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withClassId("page_id", className)
                .withString("order_id", orderId)
                .track();
    }

    public static void trackClickCustomerService(@NotNull Class className, @NotNull String orderId) {
        // The customer-service click has a fixed area and business_type "5", the same
        // business_type trackClickBuy sends.
        SensorDataTracker.getInstance().newSensorData("click_online_customer_service")
                .withClassId("page_id", className)
                .withString("operation_area", "10247.1")
                .withString("business_type", "5")
                .withString("order_id", orderId)
                .track();
    }

    public static void trackClickBuy(@NotNull Class className, @NotNull String goodId, @NotNull String goodName, @NotNull String orderId) {
        // goods_count is sent as 1 on every call, alongside the given id and name.
        SensorDataTracker.getInstance().newSensorData("click_buy")
                .withClassId("page_id", className)
                .withString("operation_area", "10247.5")
                .withString("business_type", "5")
                .withString("order_id", orderId)
                .withString("goods_id", goodId)
                .withString("goods_name", goodName)
                .withInt("goods_count", 1)
                .track();
    }

    public static void trackClickApp(@NotNull Class className, @NotNull String orderId, @NotNull String areaName, @NotNull String keyValue) {
        // Unlike the other clicks, the area comes from the caller as areaName, with keyValue sent
        // as operation_module. Neither value is checked here.
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withClassId("page_id", className)
                .withString("operation_area", areaName)
                .withString("operation_module", keyValue)
                .withString("order_id", orderId)
                .track();
    }
}

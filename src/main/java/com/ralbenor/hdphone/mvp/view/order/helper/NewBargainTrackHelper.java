package com.ralbenor.hdphone.mvp.view.order.helper;

import com.ralbenor.zljtrackmodule.SensorDataTracker;

import org.jetbrains.annotations.NotNull;

/**
 * 类的介绍：新样式确认弹框的打点处理
 */
public class NewBargainTrackHelper {

    /**
     * page_id is taken from the class passed in, not from a fixed page number.
     */
    public static void trackEnterPage(@NotNull Class className, @NotNull String orderId) {
        SensorDataTracker.getInstance().newSensorData("enter_page")
                .putClass("page_id", className)
                .putString("order_id", orderId)
                .trace();
    }

    public static void trackClickCustomerService(@NotNull Class className, @NotNull String orderId) {
        // business_type "5" is the same in the click events of this flow.
        SensorDataTracker.getInstance().newSensorData("click_online_customer_service")
                .putClass("page_id", className)
                .putString("operation_area", "10247.1")
                .putString("business_type", "5")
                .putString("order_id", orderId)
                .trace();
    }

    /**
     * goods_count is always 1.
     */
    public static void trackClickBuy(@NotNull Class className, @NotNull String goodId, @NotNull String goodName, @NotNull String orderId) {
        SensorDataTracker.getInstance().newSensorData("click_buy")
                .putClass("page_id", className)
                .putString("operation_area", "10247.5")
                .putString("business_type", "5")
                .putString("order_id", orderId)
                .putString("goods_id", goodId)
                .putString("goods_name", goodName)
                .putInt("goods_count", 1)
                .trace();
    }

    /**
     * The area and module are supplied by the caller, unlike the fixed areas in the other events.
     */
    public static void trackClickApp(@NotNull Class className, @NotNull String orderId, @NotNull String areaName, @NotNull String keyValue) {
        SensorDataTracker.getInstance().newSensorData("click_app")
                .putClass("page_id", className)
                .putString("operation_area", areaName)
                .putString("operation_module", keyValue)
                .putString("order_id", orderId)
                .trace();
    }
}

package com.ralbenor.hdphone.mvp.view.order.listener;

import com.ralbenor.hdphone.mvp.entity.order.SureOrderChooseCoupon;

/**
 * A tap on an order card's coupon row, with the coupon choice it asks for.
 */
public interface SureChooseCouponListener {
    void chooseCoupon(SureOrderChooseCoupon sureOrderChooseCoupon);
}

/*
 * One callback that hands over the coupon choice as a SureOrderChooseCoupon.
 */
package com.ralbenor.hdphone.mvp.view.order.listener;

import com.ralbenor.hdphone.mvp.entity.order.SureOrderChooseCoupon;

public interface ICommodityOrderListener {
    /**
     * 选择优惠券
     */
    void onChooseCoupon(SureOrderChooseCoupon sureChooseCoupon);

}

package com.ralbenor.hdphone.mvp.view.order.dialog;

import android.view.View;

import com.ralbenor.hdphone.mvp.view.order.listener.IOrderCouponListener;

/**
 * 确认订单叠加券弹窗
 */
public class SureCommodityOrderOverLayCouponDialog extends SureCommodityOrderCouponDialog {
    @Override
    public void setAdapterListener(IOrderCouponListener orderCouponListener) {
        if (orderCouponListener != null) {
            // Marks the listener as type 1 instead of calling the parent version; a null listener
            // is skipped.
            orderCouponListener.setType(1);
        }
    }

    @Override
    public void initView5(View rootView) {
        super.initView5(rootView);
        // Runs after super.initView5, which is where titleBar is expected to be bound.
        titleBar.setTitle("叠加券");
    }
}

package com.ralbenor.hdphone.mvp.view.order.listener;

/**
 * Marker interface with no methods.
 */
public interface SureChooseCouponListener {
}

/*
 * Coupon service interface with no declared endpoints.
 */
package com.ralbenor.hdphone.mvp.model.coupon;

public interface CouponServices {
}

/*
 * Coupon model implementation that declares only the patch redirect field and no methods.
 */
package com.ralbenor.hdphone.mvp.model.coupon;

import com.ralbenor.hdphone.mvp.contract.coupon.CouponContract;
import com.meituan.robust.ChangeQuickRedirect;

public class CouponModelImpl implements CouponContract.CouponModel {
    public static ChangeQuickRedirect changeQuickRedirect;
}

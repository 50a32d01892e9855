/*
 * Coupon presenter whose only work is creating its model: initialize builds a CouponModelImpl
 * unless a loaded Robust patch supports the call, and the protected constructor passes a null
 * context to the base helper.
 */
package com.ralbenor.hdphone.mvp.presenter.coupon;

import com.ralbenor.hdphone.mvp.contract.coupon.CouponContract;
import com.ralbenor.hdphone.mvp.model.coupon.CouponModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Describe : 优惠券
 */
public class CouponPresenterImpl extends PresenterHelper<CouponContract.CouponView, CouponContract.CouponModel> implements CouponContract.CouponPresenter {
    // Set by the Robust hotfix framework when a patch is loaded
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initialize() {
        // A supported patch runs in place of the whole body, so the model is not created here in
        // that case.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7691, new Class[0], void.class).isSupported) {
            return;
        }
        model = new CouponModelImpl();
    }

    protected CouponPresenterImpl() {
        super(null);
    }
}

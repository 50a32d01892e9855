/*
 * Declares the coupon MVP types; all three are empty, so they add nothing to the platform's base
 * model, presenter and view interfaces.
 */
package com.ralbenor.hdphone.mvp.contract.coupon;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

public class CouponContract {
    public interface CouponModel extends IBaseModel {



    }

    public interface CouponPresenter extends IBasePresenter<CouponView> {

    }
    public interface CouponView extends IBaseView {

    }

}

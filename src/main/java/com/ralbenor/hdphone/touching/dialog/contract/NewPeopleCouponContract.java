/*
 * Declares the model, view and presenter interfaces for the coupon requests. The model turns a
 * caller's parameter map into an Observable of the server reply, and the presenter starts such a
 * request and returns an int. The view adds no methods beyond IBaseView.
 */
package com.ralbenor.hdphone.touching.dialog.contract;

import com.ralbenor.hdphone.mvp.entity.order.OrderCouponClaimedBeanV2;
import com.ralbenor.hdphone.touching.dialog.model.ReceiveCouponBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class NewPeopleCouponContract {
    public interface INewPeopleCouponModel extends IBaseModel {
        Observable<NewBaseResponse<ReceiveCouponBean>> receiveCoupon(Map<String, String> params);

        Observable<OrderCouponClaimedBeanV2> claimOrderCoupon(Map<String, String> params);
    }

    public interface INewPeopleCouponView extends IBaseView {
    }

    public interface INewPeopleCouponPresenter extends IBasePresenter<INewPeopleCouponView> {
        /**
         * In NewPeopleCouponPresenterImpl this returns the started request's id, and both ints
         * pass straight to the progress observer; claimOrderCoupon has the same shape.
         */
        int receiveCoupon(Map<String, String> params, int intArg1, int intArg2);

        int claimOrderCoupon(Map<String, String> params, int intArg1, int intArg2);
    }
}

/*
 * Declares the contracts for the SureCommodityOrder coupon list. The model loads a
 * SureCommodityOrderCouponBean from a string map as an Observable, and the presenter exposes one
 * matching request that takes a requestId and returns an int. The view declares nothing beyond
 * IBaseView.
 */
package com.ralbenor.hdphone.mvp.contract.order;

import com.ralbenor.hdphone.mvp.entity.order.SureCommodityOrderCouponBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class SureCommodityOrderCouponContact {
    public interface ISureCommodityOrderCouponModel extends IBaseModel {
        Observable<SureCommodityOrderCouponBean> getCouponList(Map<String, String> params);
    }

    public interface ISureCommodityOrderCouponPresenter extends IBasePresenter<ISureCommodityOrderCouponView> {
        int requestCouponList(Map<String, String> params, int requestId);
    }

    public interface ISureCommodityOrderCouponView extends IBaseView {
    }
}

/*
 * Declares the interfaces for receiving coupons. The model has four Observable calls, each taking
 * a String map body: the receivable list, the user's own list, coupon tabs and coupon exchange.
 * The presenter has one request method for each model call.
 */
package com.ralbenor.module_recycle.contract;

import com.ralbenor.module_recycle.bean.entity.RecycleCouponExchangeResp;
import com.ralbenor.module_recycle.bean.entity.RecycleCouponTabBean;
import com.ralbenor.module_recycle.bean.entity.RecycleReceiveCouponListBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 领劵种心contract
 */
public class RecycleReceiveCouponContract {
    public interface IRecycleReceiveCouponView extends IBaseView {

    }

    public interface IRecycleReceiveCouponModel extends IBaseModel {
        Observable<RecycleReceiveCouponListBean> getReceiveCouponList(Map<String, String> body);
        Observable<RecycleCouponTabBean> getCouponTabs(Map<String, String> body);
        Observable<RecycleCouponExchangeResp> exchangeCoupon(Map<String, String> body);

        /**
         * Returns the same RecycleReceiveCouponListBean type as getReceiveCouponList, so both
         * lists share one response type.
         */
        Observable<RecycleReceiveCouponListBean> getMyCouponList(Map<String, String> body);
    }

    /**
     * Each method takes the parameter map plus an int named requestId, returns an int, and matches
     * one model call.
     */
    public interface IRecycleReceiveCouponPresenter extends IBasePresenter<IRecycleReceiveCouponView> {
        int requestReceiveCouponList(Map<String, String> param,int requestId);
        int requestMyCouponList(Map<String, String> param,int requestId);
        int requestCouponTabs(Map<String, String> param,int requestId);
        int requestExchangeCoupon(Map<String, String> param,int requestId);
    }
}

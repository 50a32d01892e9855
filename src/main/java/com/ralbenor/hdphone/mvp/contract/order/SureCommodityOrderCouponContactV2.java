/*
 * Second set of coupon-list contracts, split into unclaimed coupons, claimed coupons and the full
 * coupon beans. Each kind is loaded from a string map as an Observable of its own bean type. The
 * presenter offers one request per model call, each returning an int, and the view adds nothing to
 * IBaseView.
 */
package com.ralbenor.hdphone.mvp.contract.order;

import com.ralbenor.hdphone.mvp.entity.order.OrderCouponClaimedBeanV2;
import com.ralbenor.hdphone.mvp.entity.order.SureCommodityOrderCouponBeanV2;
import com.ralbenor.hdphone.mvp.entity.order.SureCommodityOrderCouponUnclaimedBeanV2;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class SureCommodityOrderCouponContactV2 {


    public interface ISureCommodityOrderCouponModelV2 extends IBaseModel {
        Observable<SureCommodityOrderCouponUnclaimedBeanV2>  getUnclaimedCoupons(Map<String, String> params);
        Observable<OrderCouponClaimedBeanV2>  getClaimedCoupons(Map<String, String> params);
        Observable<SureCommodityOrderCouponBeanV2>  getCouponBeans(Map<String, String> params);
    }

    /**
     * 优惠券列表
     */
    public interface ISureCommodityOrderCouponPresenterV2 extends IBasePresenter<ISureCommodityOrderCouponViewV2> {
        /**
         * These three requests share one parameter shape, so a caller picks the coupon kind by
         * choosing the method, not by passing a flag.
         */
        int requestUnclaimedCoupons(Map<String, String> params, int requestId);
        int requestClaimedCoupons(Map<String, String> params, int requestId);
        int requestCouponBeans(Map<String, String> params, int requestId);
    }

    /**
     * 优惠券列表
     */
    public interface ISureCommodityOrderCouponViewV2 extends IBaseView {
    }


}

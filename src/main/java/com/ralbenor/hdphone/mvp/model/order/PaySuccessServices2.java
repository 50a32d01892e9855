/*
 * Retrofit calls for the pay-success screen. Two GETs send the params map as URL query parameters,
 * and one form-encoded POST sends it as body fields. Each returns an Observable that issues its
 * request on subscription.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.entity.order.CouponLotteryBean;
import com.ralbenor.hdphone.mvp.entity.order.PaySuccessInfoBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface PaySuccessServices2 {
    /**
     * Carries a dynamic header instead of the urlname header used by the other two methods, so it
     * is not routed through the urlname host value.
     */
    @Headers({"dynamic:orderPaySuccessLanding"})
    @GET("api/order/pay_success_landing_page")
    Observable<PaySuccessInfoBean> getPaySuccessInfo(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @Headers({"urlname:user_order"})
    @POST("api/order/send_success_pay_gift")
    Observable<BaseResponse> sendSuccessPayGift(@FieldMap Map<String,
            String> params);

    @Headers({"urlname:user_order"})
    @GET("api/order/coupon_lottery")
    Observable<CouponLotteryBean> getCouponLottery(@QueryMap Map<String, String> params);
}

/*
 * Declares Retrofit calls for payment types, payment signing and SMS codes, each tagged with the
 * urlname: recycle header. The get2 pair and the coupon-center pair share response types, so their
 * results can be handled by the same code. Type lookups send query parameters; sign and SMS calls
 * post form fields.
 */
package com.ralbenor.module_recycle.bean.data;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface RecCouponCenterServices {
    /**
     * There is no leading slash here, so Retrofit resolves this path against the base URL's path.
     * The slash-prefixed coupon_center paths below resolve from the host root instead.
     */
    @GET("user/get_pay_type")
    @Headers("urlname:recycle")
    Observable<RecCouponCenterPayTypeResp> get2PayType(@QueryMap Map<String, String> maps);

    @FormUrlEncoded
    @Headers("urlname:recycle")
    @POST("bindnew/order/second_transfer_pay_sign")
    Observable<RecCouponCenterPaySignResp> get2PaySign(@FieldMap Map<String, String> maps);

    @GET("/user/coupon_center_pay_type")
    @Headers("urlname:recycle")
    Observable<RecCouponCenterPayTypeResp> getPayType(@QueryMap Map<String, String> maps);

    @FormUrlEncoded
    @Headers("urlname:recycle")
    @POST("/user/coupon_center_pay_sign")
    Observable<RecCouponCenterPaySignResp> getPaySign(@FieldMap Map<String, String> maps);

    /**
     * Only the send call returns a typed body. The check call returns a bare BaseResponse.
     */
    @FormUrlEncoded
    @Headers("urlname:recycle")
    @POST("user/send_yzm")
    Observable<SMSCodeSendResp> getSMSCode(@FieldMap Map<String, String> maps);

    @FormUrlEncoded
    @Headers("urlname:recycle")
    @POST("user/check_yzm")
    Observable<BaseResponse> checkSMSCode(@FieldMap Map<String, String> maps);
}

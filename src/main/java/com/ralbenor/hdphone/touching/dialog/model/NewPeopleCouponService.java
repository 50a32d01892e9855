/*
 * Retrofit interface for coupon receipt. receiveCoupon issues a GET to receiveByTouchId and sends
 * each map entry as a query parameter plus the fixed urlname header. The reply comes back wrapped
 * in NewBaseResponse.
 */
package com.ralbenor.hdphone.touching.dialog.model;

import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface NewPeopleCouponService {

    /**
     * 领取优惠券
     * @param param 参数
     * @return rx
     */
    @Headers({"urlname:ralsavex"})
    @GET("zzopen/b2cmall_msgcenter/receiveByTouchId")
    Observable<NewBaseResponse<ReceiveCouponBean>> receiveCoupon(@QueryMap Map<String, String> param);
}

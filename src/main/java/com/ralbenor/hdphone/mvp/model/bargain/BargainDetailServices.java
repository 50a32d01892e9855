package com.ralbenor.hdphone.mvp.model.bargain;

import com.ralbenor.hdphone.mvp.entity.bargain.BargainDetailBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * 优惠购
 */

public interface BargainDetailServices {

    /**
     * 砍价详情 (no file names this path)
     */
    @Headers("urlname:user_order")
    @GET("api/bargain/detail")
    Observable<BargainDetailBean> getBargainDetail(@QueryMap Map<String, String> params);

    /**
     * 分享奖励 (no file names this path)
     */
    @Headers("urlname:user_order")
    @GET("api/bargain/share_reward")
    Observable<BaseResponse> getShareReward(@QueryMap Map<String, String> params);

    /**
     * 领取砍价优惠券 (no file names this path)
     */
    @Headers("urlname:user_order")
    @GET("api/bargain/receive_coupon")
    Observable<BaseResponse> getBargainCoupon(@QueryMap Map<String, String> params);
}

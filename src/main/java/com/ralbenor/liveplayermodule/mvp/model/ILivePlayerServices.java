package com.ralbenor.liveplayermodule.mvp.model;

import com.ralbenor.liveplayermodule.mvp.entity.CouponBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveCouponBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveTrasferBean;
import com.ralbenor.liveplayermodule.mvp.entity.QuickMsgBean;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The live player module's requests, written from their callers (the transfer page's model, the
 * coupon model, the input dialog). No file names their addresses: they are on the live pages'
 * host ("activity", as the content module's live requests) under "live/play/", named after the
 * callers' methods.
 */
public interface ILivePlayerServices {

    /**
     * The live room a transfer link leads to.
     */
    @GET("live/play/jump_url")
    @Headers("urlname:activity")
    Observable<LiveTrasferBean> getJumpUrl(@QueryMap Map<String, String> params);

    /**
     * The coupons offered in a live room.
     */
    @GET("live/play/coupon/list")
    @Headers("urlname:activity")
    Observable<NewBaseResponse<LiveCouponBean>> getLiveCoupons(@QueryMap Map<String, String> params);

    /**
     * Takes one of a live room's coupons.
     */
    @GET("live/play/coupon/receive")
    @Headers("urlname:activity")
    Observable<NewBaseResponse<CouponBean>> receiveCoupon(@QueryMap Map<String, String> params);

    /**
     * The quick messages offered in a live room's input.
     */
    @GET("live/play/quick_msg/list")
    @Headers("urlname:activity")
    Observable<NewBaseResponse<QuickMsgBean>> getQuickMsgList(@Query("scene_id") String sceneId);
}

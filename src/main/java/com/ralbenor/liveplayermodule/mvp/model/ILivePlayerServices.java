package com.ralbenor.liveplayermodule.mvp.model;

import com.ralbenor.liveplayermodule.mvp.entity.AnchorInfoBean;
import com.ralbenor.liveplayermodule.mvp.entity.CouponBean;
import com.ralbenor.liveplayermodule.mvp.entity.ExplainMsg;
import com.ralbenor.liveplayermodule.mvp.entity.HostCommentResponse;
import com.ralbenor.liveplayermodule.mvp.entity.HttpAddCardBean;
import com.ralbenor.liveplayermodule.mvp.entity.HttpAnchorVideoBean;
import com.ralbenor.liveplayermodule.mvp.entity.HttpLivePlayDataBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveBackCommentBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveBannerBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveChannelBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveCouponBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveHomeRoomListBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveNoticeListBean;
import com.ralbenor.liveplayermodule.mvp.entity.LivePlayBackDetailDataBean;
import com.ralbenor.liveplayermodule.mvp.entity.LivePriceFilterBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveShoppingBagBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveSubscribeInfoBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveSubscribeResultBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveTokenBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveTrasferBean;
import com.ralbenor.liveplayermodule.mvp.entity.QuickMsgBean;
import com.ralbenor.liveplayermodule.mvp.entity.RecommendHostBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The live player module's requests, written from their callers (the transfer page's model, the
 * coupon model, the input dialog, the home, recommended-host, playback, shopping-bag and player models).
 * The room list and banners are the content module's live requests (ILivePlayBackServices); no
 * file names the others' addresses: they are on that host ("activity") under "live/play/", named
 * after the callers' methods.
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

    @GET("live/play/channel/list")
    @Headers("urlname:activity")
    Observable<NewBaseResponse<LiveChannelBean>> getChannels();

    @GET("live/play/video/list_by_tag")
    @Headers("urlname:activity")
    Observable<LiveHomeRoomListBean> getRoomList(@QueryMap Map<String, String> params);

    @GET("live/play/banner/list")
    @Headers("urlname:activity")
    Observable<LiveBannerBean> getBanners();

    @GET("live/play/anchor/recommend_list")
    @Headers("urlname:activity")
    Observable<RecommendHostBean> getRecommendHosts(@QueryMap Map<String, String> params);

    @GET("live/play/subscribe")
    @Headers("urlname:activity")
    Observable<LiveSubscribeResultBean> subscribe(@QueryMap Map<String, String> params);

    @GET("live/play/unsubscribe")
    @Headers("urlname:activity")
    Observable<LiveSubscribeResultBean> unsubscribe(@QueryMap Map<String, String> params);

    @GET("live/play/subscribe/info")
    @Headers("urlname:activity")
    Observable<LiveSubscribeInfoBean> getSubscribeInfo(@QueryMap Map<String, String> params);

    @GET("live/play/playback/detail")
    @Headers("urlname:activity")
    Observable<LivePlayBackDetailDataBean> getPlayBackDetail(@QueryMap Map<String, String> params);

    @GET("live/play/playback/action")
    @Headers("urlname:activity")
    Observable<BaseResponse> sendPlayBackAction(@QueryMap Map<String, String> params);

    @GET("live/play/playback/comment_list")
    @Headers("urlname:activity")
    Observable<LiveBackCommentBean> getBackComments(@QueryMap Map<String, String> params);

    @GET("live/play/cart/add")
    @Headers("urlname:activity")
    Observable<HttpAddCardBean> addCard(@QueryMap Map<String, String> params);

    @GET("live/play/shopping_bag/list")
    @Headers("urlname:activity")
    Observable<LiveShoppingBagBean> getShoppingBag(@QueryMap Map<String, String> params);

    @GET("live/play/shopping_bag/action")
    @Headers("urlname:activity")
    Observable<BaseResponse> sendBagAction(@QueryMap Map<String, String> params);

    @GET("live/play/explain_msg")
    @Headers("urlname:activity")
    Observable<ExplainMsg> getExplainMsg(@QueryMap Map<String, String> params);

    @GET("live/play/price_filter")
    @Headers("urlname:activity")
    Observable<LivePriceFilterBean> getPriceFilter();

    @GET("live/play/detail")
    @Headers("urlname:activity")
    Observable<NewBaseResponse<HttpLivePlayDataBean>> getLiveDetail(@QueryMap Map<String, String> params);

    @GET("live/play/action")
    @Headers("urlname:activity")
    Observable<BaseResponse> sendLiveAction(@QueryMap Map<String, String> params);

    @GET("live/play/follow/cancel")
    @Headers("urlname:activity")
    Observable<BaseResponse> cancelFollowLive(@QueryMap Map<String, String> params);

    @GET("live/play/comment/send")
    @Headers("urlname:activity")
    Observable<BaseResponse> sendComment(@QueryMap Map<String, String> params);

    @GET("live/play/gift/send")
    @Headers("urlname:activity")
    Observable<BaseResponse> sendGift(@QueryMap Map<String, String> params);

    @GET("live/play/action/submit")
    @Headers("urlname:activity")
    Observable<BaseResponse> submitLiveAction(@QueryMap Map<String, String> params);

    @GET("live/play/notice/list")
    @Headers("urlname:activity")
    Observable<LiveNoticeListBean> getLiveNotice(@QueryMap Map<String, String> params);

    @GET("live/play/token")
    @Headers("urlname:activity")
    Observable<NewBaseResponse<LiveTokenBean>> getLiveToken(@QueryMap Map<String, String> params);

    @GET("live/play/token/refresh")
    @Headers("urlname:activity")
    Observable<NewBaseResponse<LiveTokenBean>> getRefreshToken(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("live/play/report")
    @Headers("urlname:activity")
    Observable<BaseResponse> reportLive(@FieldMap Map<String, String> params);

    @GET("live/play/report/submit")
    @Headers("urlname:activity")
    Observable<BaseResponse> submitReport(@QueryMap Map<String, String> params);

    /**
     * A host's home page: the host's head.
     */
    @GET("live/play/anchor/info")
    @Headers("urlname:activity")
    Observable<NewBaseResponse<AnchorInfoBean>> getAnchorInfo(@QueryMap Map<String, String> params);

    /**
     * A host's home page: one page of the host's shows.
     */
    @GET("live/play/anchor/videos")
    @Headers("urlname:activity")
    Observable<NewBaseResponse<HttpAnchorVideoBean>> getAnchorVideos(@QueryMap Map<String, String> params);

    @GET("live/play/anchor/comments")
    @Headers("urlname:activity")
    Observable<HostCommentResponse> getHostComments(@QueryMap Map<String, String> params);

    @GET("live/play/anchor/follow")
    @Headers("urlname:activity")
    Observable<BaseResponse> submitFollow(@QueryMap Map<String, String> params);

    @GET("live/play/anchor/follow/cancel")
    @Headers("urlname:activity")
    Observable<BaseResponse> cancelFollow(@QueryMap Map<String, String> params);
}

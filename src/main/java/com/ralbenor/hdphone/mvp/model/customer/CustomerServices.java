/*
 * Retrofit interface declaring the customer-centre endpoints; CustomerModelImpl gets an
 * implementation from HttpServicesFactory. Each method tags its request with a header: mostly
 * urlname with the value user, user_order, ralsavex or home, while getSalesList uses
 * dynamic:rankSalesList. GETs send @Query and @QueryMap values as URL query parameters, and the
 * two @FormUrlEncoded POSTs send @Field and @FieldMap values as form fields. Paths that start with
 * a slash replace the base URL's path. With base path /v1/, api/x resolves to /v1/api/x but /api/x
 * resolves to /api/x.
 */
package com.ralbenor.hdphone.mvp.model.customer;

import com.ralbenor.hdphone.bean.jsonbean.MessageCenterBean;
import com.ralbenor.hdphone.mvp.entity.customer.AfterSaleLogisticsBean;
import com.ralbenor.hdphone.mvp.entity.customer.CommodityListBean;
import com.ralbenor.hdphone.mvp.entity.customer.ContentMsgBean;
import com.ralbenor.hdphone.mvp.entity.customer.EvaluateCommentListBean;
import com.ralbenor.hdphone.mvp.entity.customer.LogisticsListBean;
import com.ralbenor.hdphone.mvp.entity.customer.MsgServiceConfigBean;
import com.ralbenor.hdphone.mvp.entity.customer.PushMsgSubscribeBean;
import com.ralbenor.hdphone.mvp.entity.customer.SelfServicesAfterSaleBean;
import com.ralbenor.hdphone.mvp.entity.customer.SelfServicesIconBean;
import com.ralbenor.hdphone.mvp.entity.customer.UsfulListBean;
import com.ralbenor.hdphone.mvp.entity.customer.WechatPublicMarkBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 客服中心相关的api接口类
 */
public interface CustomerServices {

    /**
     * 点赞列表
     */
    @GET("api/message/get_upvote_list")
    @Headers("urlname:user")
    Observable<UsfulListBean> getUpvoteList(@QueryMap Map<String, String> stringMap);

    /**
     * 售后物流列表
     */
    @FormUrlEncoded
    @Headers("urlname:user_order")
    @POST("api/aftersale/have_express_aftersale_list")
    Observable<AfterSaleLogisticsBean> getAfterSaleLogisticsList(@Field("token") String token,
                                                                 @Field("page") String pageNum);

    /**
     * 获取消息服务配置
     */
    @GET("zzopen/zljusercenter/getMsgServiceConfig")
    @Headers("urlname:ralsavex")
    Observable<MsgServiceConfigBean> getMsgServiceConfig();

    /**
     * 物流列表
     */
    @GET("api/order/have_express_order_list")
    @Headers("urlname:user_order")
    Observable<LogisticsListBean> getExpressOrderList(@Query("token") String token,
                                                      @Query("page") String pageNum);

    /**
     * 可申请售后的订单 (no file names this path: it is named from the presenter's method)
     */
    @GET("api/order/after_sale_order_list")
    @Headers("urlname:user_order")
    Observable<SelfServicesAfterSaleBean> getAfterSaleOrderList(@Query("token") String token,
                                                               @Query("page") String pageNum);

    /**
     * 获取微信公众号相关参数
     */
    @GET("api/service/wechat_public_mark")
    @Headers("urlname:user")
    Observable<WechatPublicMarkBean> getWechatPublicMark(@Query("token") String token);

    /**
     * 获取全部消息
     */
    @GET("zzopen/zljmsgcenter/contentCenter")
    @Headers("urlname:ralsavex")
    Observable<ContentMsgBean> getContentCenter(@Query("user_id") String userId);


    /**
     * 获取未读数量
     */
    @GET("api/message/get_message_prompt_info")
    @Headers("urlname:home")
    Observable<NewBaseResponse<MessageCenterBean>> getMessagePromptInfo(@QueryMap Map<String, String> map);

    /**
     * 获取销售排行
     */
    @GET("api/rnk/sales_list")
    @Headers("dynamic:rankSalesList")
    Observable<CommodityListBean> getSalesList(@QueryMap Map<String, String> map);


    /**
     * 获取推送状态.
     */
    @GET("api/service/push_msg_subscribe_user")
    @Headers("urlname:user")
    Observable<PushMsgSubscribeBean> getPushMsgSubscribe(@QueryMap Map<String, String> map);

    /**
     * 删除提醒.
     */
    @FormUrlEncoded
    @Headers("urlname:user")
    @POST("/api/message/del_message_prompt")
    Observable<BaseResponse> deleteMessagePrompt(@FieldMap Map<String, String> map);

    /**
     * Self-service icon list. The token is sent as a token query parameter, which Retrofit leaves
     * out of the URL when the value is null, and the request carries urlname:user like the message
     * endpoints around it.
     */
    @GET("api/message/get_service_icon_list")
    @Headers("urlname:user")
    Observable<SelfServicesIconBean> getServiceIconList(@Query("token") String token);

    /**
     * 评论列表
     */
    @GET("/api/message/get_review_comment_list")
    @Headers("urlname:user")
    Observable<EvaluateCommentListBean> getReviewCommentList(@QueryMap Map<String, String> stringMap);
}

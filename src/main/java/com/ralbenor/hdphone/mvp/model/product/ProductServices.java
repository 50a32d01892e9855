/*
 * Declares the Retrofit calls behind the product detail, seckill, cart, favourites, price notice,
 * recycle estimate, video and spu/sku screens. Retrofit turns each annotated method into an
 * Observable that makes the request when it is subscribed. GET methods put the map into the query
 * string, and POST methods marked @FormUrlEncoded send it as form fields. Most methods carry a
 * "urlname:" or "dynamic:" header, but getProductPackage and incVideoView carry neither. A path
 * with a leading slash is resolved from the host root, and a path without one is appended to the
 * base URL's path. With a base ending in "/v1/", "/api/product/detail" drops "/v1" while
 * "api/collect/add" keeps it.
 */
package com.ralbenor.hdphone.mvp.model.product;

import com.ralbenor.hdphone.bean.jsonbean.NewCollectBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.LatestEvaItem;

import com.ralbenor.hdphone.mvp.entity.product.ProductDetailVideoMidwayBean;

import com.ralbenor.hdphone.mvp.entity.product.ProductDetailTelecomBean;

import com.ralbenor.hdphone.mvp.entity.product.PriceNoticeBean;

import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.entity.customer.AccessInfoBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeRevisionEvaluateContentListBean;
import com.ralbenor.hdphone.mvp.entity.product.PatSpecBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailAddShopCartBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailDrawProductAllBonusBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductPackageBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSeckillDetailDynamicBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailUnifyBean;
import com.ralbenor.hdphone.mvp.entity.product.SpuProCheckBean;
import com.ralbenor.hdphone.mvp.entity.product.SpuProSkuBean;
import com.ralbenor.hdphone.mvp.entity.service.ProductServiceBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The model classes here use getProductSoldRecList (from ProductSimilarRecommendModelImpl),
 * getPatSpec, addToCart, getProductPackage and getServiceInfo (from PromotionsModelImpl), and
 * setRemind (from SeckillSearchAndRemindModelImpl). Map keys are sent exactly as given, so callers
 * must build the names the server expects. A null key or value in a query or field map makes
 * Retrofit fail the call with IllegalArgumentException.
 */
public interface ProductServices {

    //已售商品推荐列表
    @Headers("urlname:product")
    @GET("/api/product/product_sold_rec_list")
    Observable<NewBaseResponse<CommodityDetailBean.DataBean>> getProductSoldRecList(@QueryMap Map<String, String> map);

    /**
     * 秒杀动态数据
     */
    @FormUrlEncoded
    @Headers("dynamic:panicDynamicDetail")
    @POST("/api/panic/product_detail_dynamic")
    Observable<ProductSeckillDetailDynamicBean> getPanicDetailDynamic(@FieldMap Map<String, String> params);


    /**
     * 秒杀静态数据
     */
    @GET("/api/panic/product_detail")
    @Headers("dynamic:panicStaticDetail")
    Observable<CommodityDetailBean> getPanicDetail(@QueryMap Map<String, String> map);

    /**
     * 获取红包奖励信息
     */
    @Headers("dynamic:drawProductAllBonus")
    @GET("api/bonus/draw_product_all_bonus")
    Observable<ProductDetailDrawProductAllBonusBean> getDrawProductAllBonus(@QueryMap Map<String, String> map);


    /**
     * Sent as a GET to the root path "/go_qg" under the "urlname:qg" header. The reply is parsed
     * as a bare BaseResponse, so the caller only gets what that base type holds.
     */
    @Headers("urlname:qg")
    @GET("/go_qg")
    Observable<BaseResponse> goQg(@QueryMap Map<String, String> map);


    //获取规格数据
    @Headers("urlname:product")
    @GET("api/pat/get_spec")
    Observable<PatSpecBean> getPatSpec(@QueryMap Map<String, String> map);

    //添加购物车的接口
    @FormUrlEncoded
    @Headers("urlname:ralsavex")
    @POST("/zz/transfer/addCat")
    Observable<ProductDetailAddShopCartBean> addToCart(@FieldMap Map<String, String> paramMaps );

    /**
     * 获取服务信息
     */
    @Headers("dynamic:serviceDetail")
    @GET("/api/product/service_info")
    Observable<ProductServiceBean> getServiceInfo(@QueryMap Map<String, String> paramMaps);

    /** 获取商品套餐
     */
    @GET("api/product/get_product_package")
    Observable<ProductPackageBean> getProductPackage(@QueryMap Map<String, String> paramMaps);

    /**
     * 获取订单快照
     */
    @Headers("urlname:user_order")
    @GET("api/order/order_snapshot")
    Observable<CommodityDetailBean> getOrderSnapshot(@QueryMap Map<String, String> map);

    /**
     * Same path, header and form encoding as SecondKillListServices.setRemind.
     * SeckillSearchAndRemindModelImpl.submitRemindCancel calls this one, and
     * SecondKillListModelImpl.submitAlertSet calls the other.
     */
    @FormUrlEncoded
    @Headers("urlname:activity")
    @POST("api/panic/set_remind")
    Observable<BaseResponse> setRemind(@FieldMap Map<String, String> paramMaps);

    /**
     * The single argument, though named goodsId, goes out as the video_id query parameter. No
     * header on this method marks it for a particular host.
     */
    @GET("/api/med/inc_video_view")
    Observable<BaseResponse> incVideoView(@Query("video_id") String goodsId);

    /** 评价图文列表
     */
    @Headers("dynamic:reviewIndexList")
    @GET("api/review/index_list")
    Observable<HomeRevisionEvaluateContentListBean> getReviewIndexList(@QueryMap Map<String, String> paramMaps);

    /**
     * A GET with a query map under "urlname:ralsavex", the same header the search endpoints use.
     * The reply is read only as a BaseResponse.
     */
    @Headers("urlname:ralsavex")
    @GET("/zzopen/zljactivity/panicBuyTo")
    Observable<BaseResponse> panicBuyTo(@QueryMap Map<String, String> paramMaps);

    /**
     * 客服入口信息 (no file names this path)
     */
    @Headers("urlname:product")
    @GET("api/product/access_info")
    Observable<AccessInfoBean> getAccessInfo(@QueryMap Map<String, String> map);

    /**
     * 商品详情 (the path IShibbolethService asks for the product's detail)
     */
    @Headers("urlname:product")
    @GET("/api/product/detail")
    Observable<CommodityDetailBean> getProductDetail(@QueryMap Map<String, String> map);

    /**
     * 加入收藏 (no file names this path)
     */
    @Headers("urlname:product")
    @POST("api/collect/add")
    @FormUrlEncoded
    Observable<BaseResponse> addCollect(@FieldMap Map<String, String> map);

    /**
     * 收藏列表: one page of the user's favourites, by status (1 on sale, 2 sold) (no file names
     * this path)
     */
    @Headers("urlname:product")
    @GET("api/collect/list")
    Observable<NewCollectBean> getCollectList(@QueryMap Map<String, String> map);

    /**
     * 取消收藏 (no file names this path)
     */
    @Headers("urlname:product")
    @POST("api/collect/cancel")
    @FormUrlEncoded
    Observable<BaseResponse> cancelCollect(@FieldMap Map<String, String> map);

    /**
     * 降价通知的订阅与取消 (no file names this path)
     */
    @Headers("urlname:product")
    @POST("api/product/price_notice")
    @FormUrlEncoded
    Observable<PriceNoticeBean> setPriceNotice(@FieldMap Map<String, String> map);

    /**
     * 合约机套餐的链接 (no file names this path)
     */
    @Headers("urlname:product")
    @GET("api/product/heyue_info")
    Observable<ProductDetailTelecomBean> getTelecomInfo(@QueryMap Map<String, String> map);

    /**
     * 用户最近一次的回收估价 (no file names this path)
     */
    @Headers("urlname:recycle")
    @GET("api/recycle/latest_evaluate")
    Observable<LatestEvaItem> getLatestEvaluate(@QueryMap Map<String, String> map);

    /**
     * 问问直播：商品讲解视频的落地页 (no file names this path)
     */
    @Headers("urlname:product")
    @GET("api/med/video_midway")
    Observable<ProductDetailVideoMidwayBean> getVideoMidwayUrl(@QueryMap Map<String, String> map);

    /**
     * 统一商品详情：一个 spu 的详情 (no file names this path)
     */
    @Headers("urlname:product")
    @GET("api/spu/detail")
    Observable<ProductDetailUnifyBean> getSpuDetail(@QueryMap Map<String, String> map);

    /**
     * spu 的规格与各 sku 的库存 (no file names this path)
     */
    @Headers("urlname:product")
    @GET("api/spu/sku_spec")
    Observable<SpuProSkuBean> getSpuSkuSpec(@QueryMap Map<String, String> map);

    /**
     * 选中规格后校验 sku 的价格与能否购买 (no file names this path)
     */
    @Headers("urlname:product")
    @GET("api/spu/check_sku")
    Observable<SpuProCheckBean> checkSku(@QueryMap Map<String, String> map);
}

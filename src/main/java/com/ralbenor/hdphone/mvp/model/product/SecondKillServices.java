/*
 * Declares the HTTP endpoints for flash-sale data as Retrofit methods that return RxJava
 * Observables, parsed into the entity beans. Reminder changes are form-encoded POSTs whose map
 * entries become body fields. List and search calls are GETs whose map entries become query
 * parameters. Most requests carry a "urlname:activity" header, and the product list carries
 * "dynamic:panicProductList". The search-related calls carry no header and use paths that begin
 * with "/", which Retrofit resolves from the host root rather than under the base URL's path.
 */
package com.ralbenor.hdphone.mvp.model.product;

import com.ralbenor.hdphone.mvp.entity.product.CategorySpikeListBean;
import com.ralbenor.hdphone.mvp.entity.product.SeckillRecommendListBean;
import com.ralbenor.hdphone.mvp.entity.product.SeckillSearchAndRemindResultBean;
import com.ralbenor.hdphone.mvp.entity.product.SecondKillBean;
import com.ralbenor.hdphone.mvp.entity.product.SecondKillListBean;
import com.ralbenor.hdphone.mvp.entity.product.TypeDataBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface SecondKillServices {


    /**
     * set_remind, cancel_failure_remind and cancel_remind each send the caller's params map as-is
     * and parse only the base response.
     */
    @Headers({"urlname:activity"})
    @FormUrlEncoded
    @POST("api/panic/set_remind")
    Observable<BaseResponse> setRemind(@FieldMap Map<String, String> params);

    @Headers({"urlname:activity"})
    @FormUrlEncoded
    @POST("api/panic/cancel_failure_remind")
    Observable<BaseResponse> cancelFailureRemind(@FieldMap Map<String, String> params);

    @Headers({"urlname:activity"})
    @FormUrlEncoded
    @POST("api/panic/cancel_remind")
    Observable<BaseResponse> cancelRemind(@FieldMap Map<String, String> params);

    @Headers({"urlname:activity"})
    @GET("api/panic/type_list")
    Observable<CategorySpikeListBean> getTypeList(@QueryMap Map<String, String> params);

    @Headers({"dynamic:panicProductList"})
    @GET("api/panic/product_list")
    Observable<SecondKillListBean> getProductList(@QueryMap Map<String, String> params);

    @Headers({"urlname:activity"})
    @GET("api/panic/date_list")
    Observable<SecondKillBean> getDateList(@QueryMap Map<String, String> params);

    /**
     * type_data is the one activity request here that takes no parameters.
     */
    @Headers({"urlname:activity"})
    @GET("api/panic/type_data")
    Observable<TypeDataBean> getTypeData();

    // 商品筛选接口
    @GET("/api/qg/type_search")
    Observable<SeckillSearchAndRemindResultBean> searchProducts(@QueryMap Map<String, String> params);

    // 商品搜索联想词
    @GET("/api/qg/type_search_automated_keyword")
    Observable<SeckillRecommendListBean> getAutomatedKeywords(@QueryMap Map<String, String> params);

    // 商品搜索推荐词
    @GET("/api/qg/type_search_rec")
    Observable<SeckillRecommendListBean> getSearchRecommend();

    // 我的提醒接口
    @Headers({"urlname:activity"})
    @GET("api/panic/remind_list")
    Observable<SeckillSearchAndRemindResultBean> getRemindList(@QueryMap Map<String, String> params);

}

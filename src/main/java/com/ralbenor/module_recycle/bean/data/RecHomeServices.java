/*
 * Declares the Retrofit GET calls that feed the recycle home screen, each sending its map as query
 * parameters and returning an RxJava Observable. Responses are module types, a bare BaseResponse,
 * or a NewBaseResponse wrapping an entity bean. The routing A/B call differs from the rest: it
 * gives a full URL, which Retrofit uses in place of the base URL, and it carries no urlname:
 * recycle header.
 */
package com.ralbenor.module_recycle.bean.data;

import com.ralbenor.module_recycle.bean.entity.RecEvaHistoryData;
import com.ralbenor.module_recycle.bean.entity.RecHomeAbBean;
import com.ralbenor.module_recycle.bean.entity.RecNewUserRedPackResp;
import com.ralbenor.platformsdk.components.module_recycle.RecHomeCouponRespV3;
import com.ralbenor.platformsdk.components.module_recycle.RecHomeRespV3;
import com.ralbenor.platformsdk.components.module_recycle.RecHomeV2MenuResp;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface RecHomeServices {
    /**
     * The path is slash-prefixed, so Retrofit resolves it from the host root and drops any path on
     * the base URL.
     */
    @GET("/evaluate/index_coupon_info")
    @Headers("urlname:recycle")
    Observable<RecHomeCouponRespV3> getHomeCouponDataV3(@QueryMap Map<String, String> maps);

    /**
     * 回收首页数据
     *
     * @param maps
     * @return
     */
    @GET("/evaluate/new_index2")
    @Headers("urlname:recycle")
    Observable<RecHomeRespV3> getHomeDataV3(@QueryMap Map<String, String> maps);

    /***获取回收首页底部导航栏***/
    @GET("/get_menu")
    @Headers("urlname:recycle")
    Observable<RecHomeV2MenuResp> getHomeV2Menu(@QueryMap Map<String, String> maps);

    @GET("/evaluate/get_new_customer_cash ")
    @Headers("urlname:recycle")
    Observable<RecNewUserRedPackResp> getNewUserRedPack(@QueryMap Map<String, String> maps);

    /**
     * This path has no leading slash, so unlike the others here it resolves relative to the base
     * URL's path. Only a bare BaseResponse comes back.
     */
    @GET("evaluate/new_cash_model_card_has_been_changed")
    @Headers("urlname:recycle")
    Observable<BaseResponse> getModelCardHasChanged(@QueryMap Map<String, String> maps);

    /***获取历史评估机型***/
    @GET("/evaluate/history_eva_list")
    @Headers("urlname:recycle")
    Observable<NewBaseResponse<RecEvaHistoryData>> getEvaHistoryList(@QueryMap Map<String, String> maps);

    /**路由AB测试**/
    @GET("https://lua.recycle-api.example/app/jqa/index_ab")
    Observable<NewBaseResponse<RecHomeAbBean>> getHomeRouterAbTest(@QueryMap Map<String, String> maps);
}

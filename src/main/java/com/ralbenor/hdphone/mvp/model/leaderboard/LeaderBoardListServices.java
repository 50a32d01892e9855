/*
 * Retrofit declarations for the four ranking list endpoints, each emitting a LeaderBoardListBean.
 * Three of them carry the activity urlname header, and all but cutdown_list accept a query map.
 */
package com.ralbenor.hdphone.mvp.model.leaderboard;

import com.ralbenor.hdphone.mvp.entity.leaderboard.LeaderBoardListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface LeaderBoardListServices {
    /**
     * Unlike its siblings, this endpoint carries a dynamic header instead of a urlname header.
     */
    @GET("api/rnk/sales_list")
    @Headers("dynamic:rankSalesList")
    Observable<LeaderBoardListBean> getSalesList(@QueryMap Map<String, String> map);

    @GET("api/rnk/diff_price_list")
    @Headers("urlname:activity")
    Observable<LeaderBoardListBean> getDiffPriceList(@QueryMap Map<String, String> map);

    @GET("api/rnk/cutdown_history")
    @Headers("urlname:activity")
    Observable<LeaderBoardListBean> getCutdownHistory(@QueryMap Map<String, String> map);

    /**
     * Takes no parameters, so every request to it is identical.
     */
    @GET("api/rnk/cutdown_list")
    @Headers("urlname:activity")
    Observable<LeaderBoardListBean> getCutdownList();
}

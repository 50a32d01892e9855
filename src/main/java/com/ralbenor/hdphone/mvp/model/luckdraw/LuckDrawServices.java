package com.ralbenor.hdphone.mvp.model.luckdraw;

import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawProductDetailBean;
import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawOrderDetailBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * Lucky-draw requests on the activity host.
 */
public interface LuckDrawServices {

    /**
     * 抽奖商品详情 (a guessed path: no file names it)
     */
    @Headers("urlname:activity")
    @GET("api/luckydraw/product_detail")
    Observable<LuckDrawProductDetailBean> getDrawProductDetail(@QueryMap Map<String, String> params);

    /**
     * 抽奖订单（拼团）详情 (a guessed path: no file names it)
     */
    @Headers("urlname:activity")
    @GET("api/luckydraw/order_detail")
    Observable<LuckDrawOrderDetailBean> getLuckDrawOrderDetail(@QueryMap Map<String, String> params);
}

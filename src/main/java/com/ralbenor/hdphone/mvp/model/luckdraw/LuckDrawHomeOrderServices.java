package com.ralbenor.hdphone.mvp.model.luckdraw;

import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawOrderListInfoBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * Lucky-draw requests on the activity host.
 */
public interface LuckDrawHomeOrderServices {

    /**
     * 抽奖订单列表 (a guessed path: no file names it)
     */
    @Headers("urlname:activity")
    @GET("api/luckydraw/order_list")
    Observable<LuckDrawOrderListInfoBean> getOrderList(@QueryMap Map<String, String> params);
}

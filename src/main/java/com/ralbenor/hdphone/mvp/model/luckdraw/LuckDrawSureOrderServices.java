package com.ralbenor.hdphone.mvp.model.luckdraw;

import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawSureOrderBean;
import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawSureBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Lucky-draw requests on the activity host.
 */
public interface LuckDrawSureOrderServices {

    /**
     * 抽奖订单确认信息 (a guessed path: no file names it)
     */
    @Headers("urlname:activity")
    @GET("api/luckydraw/sure_order")
    Observable<LuckDrawSureBean> getSureOrderInfo(@QueryMap Map<String, String> params);

    /**
     * 抽奖下单支付 (a guessed path: no file names it)
     */
    @FormUrlEncoded
    @Headers("urlname:activity")
    @POST("api/luckydraw/pay")
    Observable<LuckDrawSureOrderBean> payOrder(@FieldMap Map<String, String> params);
}

/*
 * Declares the seckill list endpoints: a date list and a product list, plus form-encoded POSTs
 * that set and cancel a remind. SecondKillListModelImpl requests the two lists with one map and
 * zips them. All paths are relative to the base URL. The product list uses a "dynamic:" header,
 * and the rest use "urlname:activity".
 */
package com.ralbenor.hdphone.mvp.model.product;

import com.ralbenor.hdphone.mvp.entity.product.SecondKillBean;
import com.ralbenor.hdphone.mvp.entity.product.SecondKillListBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface SecondKillListServices {

    /**
     * From this reply, the zip merge reads only the data's activity info.
     */
    @GET("api/panic/date_list")
    @Headers("urlname:activity")
    Observable<SecondKillBean> getDateList(@QueryMap Map<String, String> paramMaps);

    //秒杀商品列表
    @Headers("dynamic:panicProductList")
    @GET("api/panic/product_list")
    Observable<SecondKillListBean> getProductList(@QueryMap Map<String, String> paramMaps);

    //设置提醒
    @FormUrlEncoded
    @Headers("urlname:activity")
    @POST("api/panic/set_remind")
    Observable<BaseResponse> setRemind(@FieldMap Map<String, String> paramMaps);

    //取消提醒
    @FormUrlEncoded
    @Headers("urlname:activity")
    @POST("api/panic/cancel_remind")
    Observable<BaseResponse> cancelRemind(@FieldMap Map<String, String> paramMaps);
}

package com.ralbenor.hdphone.mvp.model.luckdraw;

import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawHomeProductBannerBean;
import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawHomeProductBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * Lucky-draw requests on the activity host.
 */
public interface LuckDrawHomeProductServices {

    /**
     * 抽奖页 banner (a guessed path: no file names it)
     */
    @Headers("urlname:activity")
    @GET("api/luckydraw/banner")
    Observable<LuckDrawHomeProductBannerBean> getAddList(@QueryMap Map<String, String> params);

    /**
     * 抽奖商品列表 (a guessed path: no file names it)
     */
    @Headers("urlname:activity")
    @GET("api/luckydraw/product_list")
    Observable<LuckDrawHomeProductBean> getProductList(@QueryMap Map<String, String> params);
}

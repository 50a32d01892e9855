/*
 * Declares the Retrofit GET endpoints of the browse-mode home: a product list and a browse-log
 * call, both wrapped in NewBaseResponse, and the app home data as HomeInfoBean. All three carry
 * the same urlname header and root-relative paths, and each takes its query parameters as a map.
 */
package com.ralbenor.hdphone.mvp.model.home.browsemode;

import com.ralbenor.hdphone.mvp.entity.home.HomeInfoBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface BrowseModeServices {
    @Headers("urlname:ralsavex")
    @GET("/zzopen/zljgoods/homeProductList")
    Observable<NewBaseResponse<ProductListResBean>> getHomeProductList(@QueryMap Map<String, String> options);

    /**
     * HomeBrowseModeHeadViewHolder.loadHomeInfo calls this with groupId and homeThemeType to fill
     * the header.
     */
    @Headers("urlname:ralsavex")
    @GET("/zzopen/zljads/appHome")
    Observable<HomeInfoBean> getAppHome(@QueryMap Map<String, String> options);

    /**
     * The response type is raw, with no type argument, so its payload type is not checked.
     */
    @Headers("urlname:ralsavex")
    @GET("/zzopen/zljmall/setBrowseLog")
    Observable<NewBaseResponse> setBrowseLog(@QueryMap Map<String, String> params);
}

package com.ralbenor.hdphone.mvp.model.personal;

import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The footprint page's own requests (no address anywhere: named from the page's requests, on the
 * product host, whose search results the list reads).
 */
public interface MyFooterServices {

    @Headers("urlname:product")
    @GET("api/product/foot_history")
    Observable<ProductSearchResultBean> getFooterList(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @Headers("urlname:product")
    @POST("api/product/delete_foot_history")
    Observable<BaseResponse> deleteFooter(@FieldMap Map<String, String> params);
}

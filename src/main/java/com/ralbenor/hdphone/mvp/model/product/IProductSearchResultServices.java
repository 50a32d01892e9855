package com.ralbenor.hdphone.mvp.model.product;

import com.ralbenor.hdphone.mvp.entity.product.ProductContrastNumBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * The urlname header selects which base host the request is routed to.
 */
public interface IProductSearchResultServices {

    /**
     * The same endpoint is declared in the V3 interface; callers may use either.
     */
    @Headers("urlname:ralsavex")
    @GET("zzopen/zljmall/contrastNumber")
    Observable<ProductContrastNumBean> getContrastNumber(@QueryMap Map<String, String> params);
}

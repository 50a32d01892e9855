/*
 * Declares the Retrofit endpoint for brand hall categories: a GET whose query string is built from
 * every entry of the passed map, sent with the dynamic header.
 */
package com.ralbenor.hdphone.mvp.model.brandPavilion;

import com.ralbenor.hdphone.bean.jsonbean.AbSortBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface BrandSortService {
    /**
     * 品牌馆分类
     */
    @Headers({
            "dynamic:brandHallCategoryTop"
    })
    @GET("/api/brand_hall/categoryV2")
    Observable<AbSortBean> loadCategories(@QueryMap final Map<String, String> paramsMap);
}

/*
 * Declares the Retrofit endpoints behind SortModelImpl, each a GET that returns an RxJava
 * Observable of its JSON bean. Each endpoint carries a urlname header whose value differs between
 * endpoints, and query maps are expanded into URL parameters.
 */
package com.ralbenor.hdphone.mvp.model.home;

import com.ralbenor.hdphone.bean.jsonbean.AbSortBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeSearchKeywordBean;
import com.ralbenor.hdphone.mvp.entity.home.RecycleLocalModelBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface SortServices {
    @Headers("urlname:ralsavex")
    @GET("zzopen/zljmall/categoryInfo")
    Observable<AbSortBean> getCategoryInfo();

    @Headers("urlname:recycle")
    @GET("evaluate/category_lol_model")
    Observable<RecycleLocalModelBean> getLolCategoryModel(@QueryMap Map<String, String> options);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL, unlike the category info path above.
     */
    @Headers("urlname:ralsavex")
    @GET("/zzopen/zljmall/keyWords")
    Observable<HomeSearchKeywordBean> getKeywords(@QueryMap Map<String, String> options);
}

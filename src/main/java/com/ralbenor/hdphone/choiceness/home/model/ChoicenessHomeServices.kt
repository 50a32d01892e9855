/*
 * Declares three Retrofit GET endpoints for the home screen. Each takes all of its query
 * parameters from a map and sends the header "urlname:product".
 */
package com.ralbenor.hdphone.choiceness.home.model

import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessCategoryProductBean
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessReclassifyBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.QueryMap

/**
 * The category product path starts with "/", so Retrofit resolves it from the host root, while the
 * other two paths are resolved relative to the base URL's path.
 */
interface ChoicenessHomeServices {
    /**
     * 精选-推荐商品
     */
    @GET(value = "api/pretty/home/recommend")
    @Headers("urlname:product")
    fun fetchRecommend(@QueryMap params: Map<String, String>): Observable<ChoicenessReclassifyBean>

    /**
     * 精选-分类商品
     */
    @GET(value = "/api/pretty/product/categroy/product_list")
    @Headers("urlname:product")
    fun fetchCategoryProducts(@QueryMap params: Map<String, String>): Observable<ChoicenessCategoryProductBean>

    /**
     * 新首页
     */
    @GET(value = "api/pretty/home/new_index")
    @Headers("urlname:product")
    fun fetchHomeIndex(@QueryMap params: Map<String, String>): Observable<ChoicenessHomeRecommendBean>
}

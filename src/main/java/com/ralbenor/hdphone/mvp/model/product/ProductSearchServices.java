package com.ralbenor.hdphone.mvp.model.product;

import com.ralbenor.hdphone.mvp.entity.customer.CommodityListBean;
import com.ralbenor.hdphone.mvp.entity.product.HotRecycleSearchBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchJumpBean;
import com.ralbenor.hdphone.mvp.entity.product.SearchHotBean;
import com.ralbenor.hdphone.mvp.entity.product.SearchKeyResultBean;
import com.ralbenor.hdphone.mvp.entity.product.SearchRecommendBean;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoints for product search. Most carry the "urlname:ralsavex" header, which the
 * HTTP layer reads to pick a host. Paths are written both with and without a leading slash, and
 * Retrofit resolves the two forms differently against the base URL.
 */
public interface ProductSearchServices {

    //搜索联想词
    @Headers("urlname:ralsavex")
    @GET("/zzopen/zljmall/suggestWord")
    Observable<SearchKeyResultBean> suggestWord(@Query("keyword") String param);

    //搜索发现页
    @Headers("urlname:ralsavex")
    @GET("/zzopen/zljmall/searchFind")
    Observable<SearchHotBean> searchFind(@Query("fromPage") String param);

    //搜索词跳转链接
    @Headers("urlname:ralsavex")
    @GET("zzopen/zljmall/searchWordJumpUrl")
    Observable<NewBaseResponse<ProductSearchJumpBean>> getSearchWordJump(@QueryMap Map<String, String> paramMaps);

    //搜索推荐词
    @Headers("urlname:ralsavex")
    @GET("zzopen/zljmall/suggestSearchWord")
    Observable<SearchRecommendBean> suggestSearchWord(@QueryMap Map<String, String> paramMaps);

    //销量排行列表
    @GET("api/rnk/sales_list")
    @Headers("dynamic:rankSalesList")
    Observable<CommodityListBean> getRankSalesList(@QueryMap Map<String, String> paramMaps);
    /**
     * 高价回收机型
     */
    @Headers("urlname:ralsavex")
    @GET("zzopen/zljads/getHighPriceRecycleModel")
    Observable<HotRecycleSearchBean> getHighPriceRecycleModel();
}

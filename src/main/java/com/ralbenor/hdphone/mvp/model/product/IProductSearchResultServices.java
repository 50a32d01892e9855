/*
 * Declares the Retrofit endpoints behind product search results and their filters, including
 * contrast count, brand tree, price and property filters, search action reporting, product ids,
 * the result list, brand recommendations, banners and arrival notices. Each method carries a fixed
 * urlname header, either ralsavex or product, that is sent with its request. GET methods turn
 * their map into query parameters, and the POST methods send it as a form body. Paths with a
 * leading slash resolve from the host root, while the others are appended to the base URL's path.
 */
package com.ralbenor.hdphone.mvp.model.product;

import com.ralbenor.hdphone.mvp.entity.product.FilterPriceBean;
import com.ralbenor.hdphone.mvp.entity.product.FilterPropertyBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductContrastNumBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductIdFromZZBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBannerBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateBrandDataResp;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IProductSearchResultServices {

    /**
     * This path has no leading slash, unlike the filter paths below, so Retrofit appends it to the
     * base URL's path instead of replacing that path.
     */
    @Headers("urlname:ralsavex")
    @GET("zzopen/zljmall/contrastNumber")
    Observable<ProductContrastNumBean> getContrastNumber(@QueryMap Map<String, String> params);

    /** The type, brand and model tree of the brand filter (the address of the filter dialog's). */
    @Headers("urlname:ralsavex")
    @GET("/zzopen/zljmall/filterModel")
    Observable<FiltrateBrandDataResp> getFiltrateBrands();

    /**
     * The two filter methods return the NewBaseResponse envelope, while getContrastNumber,
     * getSearchResult, getBrandRecommend and getBanner decode straight into their beans.
     */
    @Headers("urlname:ralsavex")
    @GET("/zzopen/zljmall/filterPriceV2")
    Observable<NewBaseResponse<FilterPriceBean>> getFilterPrice(@QueryMap Map<String, String> params);

    @Headers("urlname:ralsavex")
    @GET("/zzopen/zljmall/filterParam")
    Observable<NewBaseResponse<FilterPropertyBean>> getFilterProperties(@QueryMap Map<String, String> params);

    /*
     * No file names the addresses below: they are named after the requests.
     */
    @FormUrlEncoded
    @Headers("urlname:product")
    @POST("api/product/search_action")
    Observable<BaseResponse> postSearchAction(@FieldMap Map<String, String> params);

    @Headers("urlname:product")
    @GET("api/product/product_ids")
    Observable<NewBaseResponse<ProductIdFromZZBean>> fetchProductIds(@QueryMap Map<String, String> params);

    /** The result list of the search fragment (products, recommendation rows, footers). */
    @Headers("urlname:product")
    @GET("api/product/search_result")
    Observable<ProductSearchResultBean> getSearchResult(@QueryMap Map<String, String> params);

    @Headers("urlname:product")
    @GET("api/product/search_brand_recommend")
    Observable<ProductSearchResultBrandBean> getBrandRecommend(@QueryMap Map<String, String> params);

    @Headers("urlname:product")
    @GET("api/product/search_banner")
    Observable<ProductSearchResultBannerBean> getBanner(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @Headers("urlname:product")
    @POST("api/product/arrival_notice")
    Observable<BaseResponse> arrivalNotice(@FieldMap Map<String, String> params);
}

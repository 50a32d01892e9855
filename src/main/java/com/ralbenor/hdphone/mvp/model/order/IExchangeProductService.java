/*
 * Declares the exchange search endpoints used by ExchangeProductModelImpl. Lookups are GETs with
 * query maps, and the two writes are form POSTs. The requests are split across the product,
 * activity and user_order urlname tags and two dynamic tags, filterRes and filterRec.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.entity.order.ExchangePayInfo;
import com.ralbenor.hdphone.mvp.entity.order.ExchangeProductBean;
import com.ralbenor.hdphone.mvp.entity.order.ExchangeSearchResultBannerBean;
import com.ralbenor.hdphone.mvp.entity.order.ExchangeSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.entity.product.FilterPriceBean;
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

public interface IExchangeProductService {

    /**
     * Form encoding is required for FieldMap; Retrofit rejects null keys or values in the map.
     */
    @FormUrlEncoded
    @Headers({"urlname:product"})
    @POST("api/push/filter_empty_add")
    Observable<BaseResponse> addFilterEmpty(@FieldMap Map<String, String> filter);

    @GET("api/theme/filter_activity")
    @Headers({"urlname:activity"})
    Observable<ExchangeSearchResultBannerBean> getFilterActivity(@QueryMap Map<String, String> params);

    /**
     * Carries a dynamic header rather than a urlname tag; the only other method here that does so
     * is getFilterRec.
     */
    @GET("api/product/filter_res")
    @Headers({"dynamic:filterRes"})
    Observable<ExchangeProductBean> getFilterRes(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @Headers({"urlname:user_order"})
    @POST("api/order/get_change_pay_info")
    Observable<ExchangePayInfo> getChangePayInfo(@FieldMap Map<String, String> filter);

    @GET("api/product/filter_rec")
    @Headers({"dynamic:filterRec"})
    Observable<ExchangeSearchResultBrandBean> getFilterRec(@QueryMap Map<String, String> params);

    /**
     * The only method here without parameters; its path ends in filter_price_v2.
     */
    @GET("api/product/filter_price_v2")
    @Headers({"urlname:product"})
    Observable<NewBaseResponse<FilterPriceBean>> getFilterPrice();
}

/*
 * Retrofit declarations for the sale-return address flow: a recycling-confirm query built from a
 * parameter map, and an address list that takes none. Both are tagged urlname recycle.
 */
package com.ralbenor.module_recycle.model;

import com.ralbenor.module_recycle.bean.entity.ProvinceCityBean;
import com.ralbenor.module_recycle.bean.entity.RecycleConfirmBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface SaleReturnAddressServices {
    /**
     * Neither path has a leading slash, so both resolve under the base URL's path.
     */
    @GET("order/is_recycling_confirm")
    @Headers({"urlname:recycle"})
    Observable<RecycleConfirmBean> getIsRecyclingConfirm(@QueryMap Map<String, String> params);

    @GET("address/get_address_list")
    @Headers({"urlname:recycle"})
    Observable<ProvinceCityBean> getAddressList();
}

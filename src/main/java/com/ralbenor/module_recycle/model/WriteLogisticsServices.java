/*
 * Retrofit declarations for the logistics-entry flow: the send address from a query map, express
 * company info with no parameters, and an address lookup.
 */
package com.ralbenor.module_recycle.model;

import com.ralbenor.module_recycle.bean.entity.ExpressBean;
import com.ralbenor.module_recycle.bean.entity.RecycleDefaultAddressBean;
import com.ralbenor.module_recycle.bean.entity.RecycleSendAddressBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface WriteLogisticsServices {

    @GET("address/get_send_address")
    @Headers({"urlname:recycle"})
    Observable<RecycleSendAddressBean> getSendAddress(@QueryMap Map<String, String> params);

    @GET("address/get_express_info")
    @Headers({"urlname:recycle"})
    Observable<ExpressBean> getExpressInfo();

    /**
     * The only endpoint here tagged urlname user rather than recycle. Its leading slash makes it
     * resolve from the host root, not under the base URL's path.
     */
    @GET("/api/address/get_address")
    @Headers({"urlname:user"})
    Observable<RecycleDefaultAddressBean> getAddress(@QueryMap Map<String, String> params);
}

/*
 * Declares the address requests: loading the address library by token, and updating or creating an
 * address from form fields in a HashMap.
 */
package com.ralbenor.module_lease.mvp.service;

import com.ralbenor.module_lease.entity.AddressListBean;
import com.ralbenor.module_lease.entity.LeaseAddAddressBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ILeaseAddressServices {
    /**
     * The leading slash makes Retrofit resolve this path from the host root rather than under the
     * base URL's path, and it uses the urlname:user header instead of lease.
     */
    @GET("/api/address/get_library")
    @Headers("urlname:user")
    Observable<AddressListBean> getAddressLibrary(@Query("token") String token);

    @FormUrlEncoded
    @POST("api/adderss/update")
    @Headers("urlname:lease")
    Observable<BaseResponse> updateAddress(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("api/adderss/create")
    @Headers("urlname:lease")
    Observable<LeaseAddAddressBean> createAddress(@FieldMap HashMap<String, String> params);
}

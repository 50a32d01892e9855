/*
 * Retrofit interface for the address list. It has form-encoded POSTs that mark a default address
 * or delete one, and a GET that lists addresses using the map as query parameters, and all three
 * carry the urlname header.
 */
package com.ralbenor.module_user.model;

import com.ralbenor.module_user.entity.UserAddressListBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface UserPersonalServices {

	@FormUrlEncoded
	@Headers({"urlname:ralsavex"})
	@POST("/zzopen/zljusercenter/markDefaultAddress")
	Observable<BaseResponse> markDefaultAddress(@FieldMap Map<String, String> params);

	@Headers({"urlname:ralsavex"})
	@GET("/zzopen/zljusercenter/listAddress")
	Observable<UserAddressListBean> listAddress(@QueryMap Map<String, String> params);

	/**
	 * Uses the same path and header as UserAddressServices.deleteAddress, reached through a
	 * separate interface.
	 */
	@FormUrlEncoded
	@Headers({"urlname:ralsavex"})
	@POST("/zzopen/zljusercenter/deleteAddress")
	Observable<BaseResponse> deleteAddress(@FieldMap Map<String, String> params);

}

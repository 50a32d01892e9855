/*
 * Retrofit interface for address writes and the address library. It has three form-encoded POSTs
 * that send the map as body fields and one GET that sends it as query parameters, each tagged with
 * the same urlname header. The paths start with a slash, so Retrofit resolves them from the host
 * root of the base URL.
 */
package com.ralbenor.module_user.model;

import com.ralbenor.module_user.entity.UserAddressProvinceListBean;
import com.ralbenor.module_user.entity.UserAddressResultBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface UserAddressServices {
	@FormUrlEncoded
	@Headers({"urlname:ralsavex"})
	@POST("/zzopen/zljusercenter/addAddress")
	Observable<UserAddressResultBean> addAddress(@FieldMap Map<String, String> params);

	@FormUrlEncoded
	@Headers({"urlname:ralsavex"})
	@POST("/zzopen/zljusercenter/updateAddress")
	Observable<UserAddressResultBean> updateAddress(@FieldMap Map<String, String> params);

	/**
	 * Shares its path and header with UserPersonalServices.deleteAddress.
	 */
	@FormUrlEncoded
	@Headers({"urlname:ralsavex"})
	@POST("/zzopen/zljusercenter/deleteAddress")
	Observable<BaseResponse> deleteAddress(@FieldMap Map<String, String> params);

	@Headers({"urlname:ralsavex"})
	@GET("/zzopen/zljusercenter/addressLibrary")
	Observable<UserAddressProvinceListBean> getAddressLibrary(@QueryMap Map<String, String> params);

}

/*
 * Gson response model that adds a single UserAddressDataBean to the BaseResponse fields, read from
 * the "data" key or the alternate "respData".
 */
package com.ralbenor.module_user.entity;

import com.google.gson.annotations.SerializedName;
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class UserAddressResultBean extends BaseResponse {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Either key fills this field; with neither present it stays null.
	 */
	@SerializedName(value = "data",
			alternate = {"respData"})
	private UserAddressDataBean data;

	public UserAddressDataBean getData() {
		return data;
	}

	public void setData(UserAddressDataBean data) {
		this.data = data;
	}

	@Override
	public String toString() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28948, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		} else {
			// Includes only the address bean, printed as "null" when absent, and none of the
			// BaseResponse fields.
			return "UserAddressResultBean{" + "data=" + this.data + '}';
		}
	}
}

/*
 * Gson response model that adds a list of UserAddressDataBean to the BaseResponse fields, read
 * from the "data" key or the alternate "respData".
 */
package com.ralbenor.module_user.entity;

import com.google.gson.annotations.SerializedName;
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class UserAddressListBean extends BaseResponse {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Gson accepts either key when parsing; if the JSON has neither, the field stays null, so
	 * getData callers must handle null.
	 */
	@SerializedName(value = "data",
			alternate = {"respData"})
	private List<UserAddressDataBean> data;

	public List<UserAddressDataBean> getData() {
		return data;
	}

	public void setData(List<UserAddressDataBean> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28945, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		} else {
			// Prints the list through its own toString, or "null" when absent; the BaseResponse
			// fields are left out.
			return "UserAddressListBean{" + "data=" + this.data + '}';
		}
	}
}

/*
 * Model for the address edit screen. Each of its four methods checks PatchProxy, and otherwise
 * fetches the UserAddressServices Retrofit proxy from HttpServicesFactory, issues one request with
 * the caller's map and composes the result with RxObservableLoader.ioToMain(). Nothing is sent
 * until the returned Observable is subscribed, which the presenter does. Method names and
 * endpoints differ, so the mapping is noted on each method.
 */
package com.ralbenor.module_user.model;

import com.ralbenor.module_user.contract.UserAddressContract;
import com.ralbenor.module_user.entity.UserAddressProvinceListBean;
import com.ralbenor.module_user.entity.UserAddressResultBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

public class UserAddressModelImpl implements UserAddressContract.IAddressModel {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Sends the map as form fields to the addAddress endpoint.
	 */
	@Override
	public Observable<UserAddressResultBean> getAddressResult(Map<String, String> params) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 28961, new Class[]{Map.class}, Observable.class);
		if (!proxyResult.isSupported) {
			return HttpServicesFactory.getInstance().getService(UserAddressServices.class).addAddress(params)
					.compose(RxObservableLoader.ioToMain());
		}
		// When a patch reports isSupported, its result is returned instead, cast to a raw
		// Observable.
		return (Observable) proxyResult.result;
	}

	/**
	 * Queries addressLibrary with the map as URL query parameters.
	 */
	@Override
	public Observable<UserAddressProvinceListBean> getProvinceList(Map<String, String> input) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 28960, new Class[]{Map.class}, Observable.class);
		if (!proxyResult.isSupported) {
			return HttpServicesFactory.getInstance().getService(UserAddressServices.class).getAddressLibrary(input)
					.compose(RxObservableLoader.ioToMain());
		}
		return (Observable) proxyResult.result;
	}

	/**
	 * Posts the map to the deleteAddress endpoint, and only a plain BaseResponse comes back.
	 */
	@Override
	public Observable<BaseResponse> saveAddress(Map<String, String> input) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 28963, new Class[]{Map.class}, Observable.class);
		if (!proxyResult.isSupported) {
			return HttpServicesFactory.getInstance().getService(UserAddressServices.class).deleteAddress(input)
					.compose(RxObservableLoader.ioToMain());
		}
		return (Observable) proxyResult.result;
	}

	/**
	 * Posts the map to the updateAddress endpoint.
	 */
	@Override
	public Observable<UserAddressResultBean> getAddressDetail(Map<String, String> input) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 28962, new Class[]{Map.class}, Observable.class);
		if (!proxyResult.isSupported) {
			return HttpServicesFactory.getInstance().getService(UserAddressServices.class).updateAddress(input)
					.compose(RxObservableLoader.ioToMain());
		}
		return (Observable) proxyResult.result;
	}
}

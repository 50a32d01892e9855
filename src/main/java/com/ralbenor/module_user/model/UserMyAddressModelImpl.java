/*
 * Model for the address list screen, built the same way as the edit-screen model. Each of its
 * three methods checks PatchProxy, and otherwise calls one UserPersonalServices endpoint through
 * the service obtained from HttpServicesFactory and composes the Observable with
 * RxObservableLoader.ioToMain(). The returned stream is cold, and the presenter is what subscribes
 * to it.
 */
package com.ralbenor.module_user.model;

import com.ralbenor.module_user.contract.UserMyAddressContract;
import com.ralbenor.module_user.entity.UserAddressListBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

public class UserMyAddressModelImpl implements UserMyAddressContract.IMyAddressModel {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Posts the map to markDefaultAddress, and only the BaseResponse envelope comes back.
	 */
	@Override
	public Observable<BaseResponse> setDefaultAddress(Map<String, String> input) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 28966, new Class[]{Map.class}, Observable.class);
		if (!proxyResult.isSupported) {
			return HttpServicesFactory.getInstance().getService(UserPersonalServices.class).markDefaultAddress(input)
					.compose(RxObservableLoader.ioToMain());
		}
		// A patch that reports isSupported supplies the Observable instead.
		return (Observable) proxyResult.result;
	}

	/**
	 * Sends a GET to listAddress with the map as query parameters.
	 */
	@Override
	public Observable<UserAddressListBean> getAddressList(Map<String, String> params) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 28964, new Class[]{Map.class}, Observable.class);
		if (!proxyResult.isSupported) {
			return HttpServicesFactory.getInstance().getService(UserPersonalServices.class).listAddress(params)
					.compose(RxObservableLoader.ioToMain());
		}
		return (Observable) proxyResult.result;
	}

	/**
	 * Sends a POST to deleteAddress with the map as form fields.
	 */
	@Override
	public Observable<BaseResponse> deleteAddress(Map<String, String> params) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 28965, new Class[]{Map.class}, Observable.class);
		if (!proxyResult.isSupported) {
			return HttpServicesFactory.getInstance().getService(UserPersonalServices.class).deleteAddress(params)
					.compose(RxObservableLoader.ioToMain());
		}
		return (Observable) proxyResult.result;
	}
}

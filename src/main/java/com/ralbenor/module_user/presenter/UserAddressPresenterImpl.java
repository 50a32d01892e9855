/*
 * Presenter for the address edit screen. initialize installs UserAddressModelImpl, and each
 * request method builds a ProgressObserver for the caller's loadType, sets its progress text and
 * visibility, subscribes it to one model Observable and returns the observer's request id.
 * Subscriptions are disposed on activity DESTROY, or for deletion on fragment DESTROY_VIEW when no
 * activity provider is set. Method names do not match the model calls they make, so each method
 * notes which call it uses.
 */
package com.ralbenor.module_user.presenter;

import android.content.Context;

import com.ralbenor.module_user.contract.UserAddressContract;
import com.ralbenor.module_user.model.UserAddressModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

public class UserAddressPresenterImpl extends PresenterHelper<UserAddressContract.IAddressView, UserAddressContract.IAddressModel> implements UserAddressContract.IAddressPresenter {
	public static ChangeQuickRedirect changeQuickRedirect;

	public UserAddressPresenterImpl(Context context) {
		super(context);
	}

	/**
	 * This must run before any request, because until then model is null and every request method
	 * returns loadType without sending anything.
	 */
	@Override
	public void initialize() {
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28967, new Class[0], Void.TYPE).isSupported) {
			model = new UserAddressModelImpl();
		}
	}

	/**
	 * Calls model.getAddressResult, which reaches the addAddress endpoint, and shows a visible
	 * "正在新增" progress message.
	 */
	@Override
	public int requestProvinceList(Map<String, String> input, int loadType) {
		// loadType is boxed because the proxy takes its arguments as an Object array, and
		// Integer.TYPE records the primitive parameter type.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input, new Integer(loadType)}, this, changeQuickRedirect, false, 28969, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
		if (!proxyResult.isSupported) {
			if (model == null) {
				// With no model, the caller gets loadType back in place of a request id.
				return loadType;
			}
			ProgressObserver observer = getProgressObserver2(loadType);
			observer.setShowProgress(true);
			observer.setMessage("正在新增");
			// Uses activityProvider without a null check, so this call needs the presenter to be
			// bound to an activity.
			model.getAddressResult(input).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
					.subscribe(observer);
			return observer.getRequestId();
		}
		return (Integer) proxyResult.result;
	}

	/**
	 * Calls model.getProvinceList, which queries addressLibrary, with the progress indicator
	 * hidden.
	 */
	@Override
	public int requestAddressSaveResult(Map<String, String> input, int loadType) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input, new Integer(loadType)}, this, changeQuickRedirect, false, 28968, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
		if (!proxyResult.isSupported) {
			if (model == null) {
				return loadType;
			}
			ProgressObserver observer = getProgressObserver2(loadType);
			observer.setShowProgress(false);
			observer.setMessage("正在获取数据...");
			model.getProvinceList(input).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
					.subscribe(observer);
			return observer.getRequestId();
		}
		return (Integer) proxyResult.result;
	}

	/**
	 * Calls model.getAddressDetail, which posts to updateAddress, and shows "正在修改".
	 */
	@Override
	public int requestAddressDetail(Map<String, String> input, int loadType) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input, new Integer(loadType)}, this, changeQuickRedirect, false, 28970, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
		if (!proxyResult.isSupported) {
			if (model == null) {
				return loadType;
			}
			ProgressObserver observer = getProgressObserver2(loadType);
			observer.setShowProgress(true);
			observer.setMessage("正在修改");
			model.getAddressDetail(input).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
					.subscribe(observer);
			return observer.getRequestId();
		}
		return (Integer) proxyResult.result;
	}

	/**
	 * Calls model.saveAddress, which posts to deleteAddress. Unlike the other three request
	 * methods, it also works under a fragment provider.
	 */
	@Override
	public int requestAddressDelete(Map<String, String> input, int loadType) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input, new Integer(loadType)}, this, changeQuickRedirect, false, 28971, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
		if (!proxyResult.isSupported) {
			if (model == null) {
				return loadType;
			}
			// If neither provider is set, nothing is
			// subscribed, but a request id is still returned.
			ProgressObserver observer = getProgressObserver2(loadType);
			observer.setMessage("正在删除...");
			observer.setShowProgress(true);
			// The activity binding wins when both providers are set.
			if (activityProvider != null) {
				model.saveAddress(input).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
						.subscribe(observer);
			} else if (fragmentProvider != null) {
				model.saveAddress(input).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
						.subscribe(observer);
			}
			return observer.getRequestId();
		}
		return (Integer) proxyResult.result;
	}
}

/*
 * Presenter for the address list screen. initialize installs UserMyAddressModelImpl, and each
 * request method creates a ProgressObserver for the loadType and subscribes it to one model call.
 * That call is bound to the activity's DESTROY or, failing that, the fragment's DESTROY_VIEW, and
 * the method returns the observer's request id. No method checks model for null, so initialize has
 * to run first. Two method names do not match the model call they make, as noted below.
 */
package com.ralbenor.module_user.presenter;

import android.content.Context;

import com.ralbenor.module_user.contract.UserMyAddressContract;
import com.ralbenor.module_user.model.UserMyAddressModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

public class UserMyAddressPresenterImpl extends PresenterHelper<UserMyAddressContract.IMyAddressView, UserMyAddressContract.IMyAddressModel>
		implements UserMyAddressContract.IMyAddressPresenter {
	public static ChangeQuickRedirect changeQuickRedirect;

	public UserMyAddressPresenterImpl(Context context) {
		super(context);
	}

	/**
	 * This must precede every request, because the request methods dereference model without a
	 * null check.
	 */
	@Override
	public void initialize() {
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28972, new Class[0], Void.TYPE).isSupported) {
			model = new UserMyAddressModelImpl();
		}
	}

	/**
	 * Despite the name, this subscribes to model.getAddressList, which reaches listAddress, with
	 * the progress indicator hidden.
	 */
	@Override
	public int requestAddressSetDefault(Map<String, String> input, int loadType) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input, new Integer(loadType)}, this, changeQuickRedirect, false, 28973, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
		if (!proxyResult.isSupported) {
			ProgressObserver observer = getProgressObserver2(loadType);
			observer.setMessage("正在加载中...");
			observer.setShowProgress(false);
			// The activity binding takes precedence. With neither provider set, nothing is
			// subscribed, yet a request id is still returned.
			if (activityProvider != null) {
				model.getAddressList(input).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
						.subscribe(observer);
			} else if (fragmentProvider != null) {
				model.getAddressList(input).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
						.subscribe(observer);
			}
			return observer.getRequestId();
		}
		// When a patch handles the call, its result is unboxed to int here, so a null patch result
		// would throw.
		return (Integer) proxyResult.result;
	}

	/**
	 * Calls model.deleteAddress and shows a visible "正在删除..." message.
	 */
	@Override
	public int requestAddressDelete(Map<String, String> params, int loadType) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params, new Integer(loadType)}, this, changeQuickRedirect, false, 28974, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
		if (!proxyResult.isSupported) {
			ProgressObserver observer = getProgressObserver2(loadType);
			observer.setMessage("正在删除...");
			observer.setShowProgress(true);
			if (activityProvider != null) {
				model.deleteAddress(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
						.subscribe(observer);
			} else if (fragmentProvider != null) {
				model.deleteAddress(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
						.subscribe(observer);
			}
			return observer.getRequestId();
		}
		return (Integer) proxyResult.result;
	}

	/**
	 * Despite the name, this subscribes to model.setDefaultAddress, which posts to
	 * markDefaultAddress, with the indicator hidden.
	 */
	@Override
	public int requestAddressList(Map<String, String> input, int loadType) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{input, new Integer(loadType)}, this, changeQuickRedirect, false, 28975, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
		if (!proxyResult.isSupported) {
			ProgressObserver observer = getProgressObserver2(loadType);
			observer.setMessage("正在加载中...");
			observer.setShowProgress(false);
			// Uses the same provider order as the other two methods, so an activity binding is
			// tried first.
			if (activityProvider != null) {
				model.setDefaultAddress(input).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
						.subscribe(observer);
			} else if (fragmentProvider != null) {
				model.setDefaultAddress(input).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
						.subscribe(observer);
			}
			return observer.getRequestId();
		}
		return (Integer) proxyResult.result;
	}
}

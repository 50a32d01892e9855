/*
 * Presenter for adding logistics details that relays five requests from the activity to
 * RecycleLogisticsAddModelImpl. Each method only returns reqId while model is still null.
 * Otherwise it configures a ProgressObserver for reqId, binds the model stream to the activity's
 * DESTROY event, subscribes and returns the observer's id. Only loadSendAddress shows a loading
 * dialog; the other four run silently.
 */
package com.ralbenor.module_recycle.presenter;

import android.content.Context;

import com.ralbenor.module_recycle.contract.RecycleLogisticsAddContract;
import com.ralbenor.module_recycle.model.RecycleLogisticsAddModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class RecycleLogisticsAddPresenterImpl
		extends PresenterHelper<
		RecycleLogisticsAddContract.IRecycleLogisticsAddView,
		RecycleLogisticsAddContract.IRecycleLogisticsAddModel>
		implements RecycleLogisticsAddContract.IRecycleLogisticsAddPresenter {

	/**
	 * 创建提交流程中依赖的关系,默认提供Context对象
	 *
	 * @param context Context
	 */
	public RecycleLogisticsAddPresenterImpl(Context context) {
		super(context);
	}

	/**
	 * 构建model
	 */
	@Override
	public void initialize() {
		this.model = new RecycleLogisticsAddModelImpl();
	}


	@Override
	public int loadSendAddress(Map<String, String> params, int reqId) {
		// No model yet means nothing is sent and reqId is returned untouched, the same guard every
		// method here uses.
		if (null == model) return reqId;
		ProgressObserver observer = getProgressObserver(reqId);
		observer.setShowProgress(true);
		// Submits params through model.submitAddress, with the loading dialog shown.
		model.submitAddress(params)
				.compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(observer);
		return observer.getRequestId();
	}

	@Override
	public int loadExpressList(Map<String, String> params, int reqId) {
		if (null == model) return reqId;
		ProgressObserver observer = getProgressObserver(reqId);
		observer.setShowProgress(false);
		// Delegates to model.fetchSendAddress without a dialog.
		model.fetchSendAddress(params)
				.compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(observer);
		return observer.getRequestId();
	}

	@Override
	public int loadAddressById(int reqId) {
		if (null == model) return reqId;
		ProgressObserver observer = getProgressObserver(reqId);
		observer.setShowProgress(false);
		// Calls the argument-free model.fetchExpressList; this method takes only reqId.
		model.fetchExpressList()
				.compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(observer);
		return observer.getRequestId();
	}

	@Override
	public int loadDefaultAddress(Map<String, String> params, int reqId) {
		if (null == model) return reqId;
		ProgressObserver observer = getProgressObserver(reqId);
		observer.setShowProgress(false);
		// Delegates to model.fetchDoorTime.
		model.fetchDoorTime(params)
				.compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(observer);
		return observer.getRequestId();
	}

	@Override
	public int saveAddress(Map<String, String> params, int reqId) {
		if (null == model) return reqId;
		ProgressObserver observer = getProgressObserver(reqId);
		observer.setShowProgress(false);
		// Delegates to model.fetchDefaultAddress with no loading dialog.
		model.fetchDefaultAddress(params)
				.compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(observer);
		return observer.getRequestId();
	}


}

/*
 * Presenter that relays six gathering-way requests from the activity to its model. Each method
 * returns the caller's id at once if model is null. Otherwise it takes a ProgressObserver for that
 * id, chooses whether a loading dialog shows, and binds the model's stream to the activity's
 * DESTROY event before subscribing. The model call each method makes is named at its call below
 * and follows the code, not the method name. Only loadGatherWayList and signAgreement show a
 * dialog.
 */
package com.ralbenor.module_recycle.presenter;

import android.content.Context;

import com.ralbenor.module_recycle.contract.RecycleGatheringWayContract;
import com.ralbenor.module_recycle.model.RecycleGatheringWayModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class RecycleGatheringWayPresenterImpl
		extends PresenterHelper<
		RecycleGatheringWayContract.IRecycleGatheringWayView,
		RecycleGatheringWayContract.IRecycleGatheringWayModel>
		implements RecycleGatheringWayContract.IRecycleGatheringWayPresenter {

	/**
	 * 创建提交流程中依赖的关系,默认提供Context对象
	 *
	 * @param context Context
	 */
	public RecycleGatheringWayPresenterImpl(Context context) {
		super(context);
	}

	/**
	 * 构建model
	 */
	@Override
	public void initialize() {
		this.model = new RecycleGatheringWayModelImpl();
	}

	@Override
	public int loadGatherWayInfo(Map<String, String> params, int requestId) {
		// While initialize has not yet assigned model, no request is sent and the id passed in
		// comes back unchanged; the later methods repeat this guard.
		if (null == model) return requestId;
		ProgressObserver observer = getProgressObserver(requestId);
		observer.setShowProgress(false);
		// Sends params through model.signAgreement without a loading dialog.
		model.signAgreement(params)
				.compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(observer);
		return observer.getRequestId();
	}

	@Override
	public int loadAuthRegister(Map<String, String> params, int requestId) {
		if (null == model) return requestId;
		ProgressObserver observer = getProgressObserver(requestId);
		observer.setShowProgress(false);
		// Delegates to model.fetchGatheringInfo.
		model.fetchGatheringInfo(params)
				.compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(observer);
		return observer.getRequestId();
	}

	@Override
	public int loadPaymentNotice(Map<String, String> params, int requestId) {
		if (null == model) return requestId;
		ProgressObserver observer = getProgressObserver(requestId);
		observer.setShowProgress(false);
		// Delegates to model.fetchAuthRegisterAlt.
		model.fetchAuthRegisterAlt(params)
				.compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(observer);
		return observer.getRequestId();
	}

	@Override
	public int loadGatherWayList(Map<String, String> params, int requestId) {
		if (null == model) return requestId;
		ProgressObserver observer = getProgressObserver(requestId);
		// This is one of the two requests in this presenter that show a loading dialog; it goes to
		// model.fetchPaymentNotice.
		observer.setShowProgress(true);
		model.fetchPaymentNotice(params)
				.compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(observer);
		return observer.getRequestId();
	}

	@Override
	public int loadGatheringInfo(Map<String, String> params, int requestId) {
		if (null == model) return requestId;
		ProgressObserver observer = getProgressObserver(requestId);
		observer.setShowProgress(false);
		// Delegates to model.fetchAuthRegister, silently.
		model.fetchAuthRegister(params)
				.compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(observer);
		return observer.getRequestId();
	}

	/**
	 * 签订协议
	 *
	 * @param params 参数
	 * @param requestId 请求Id
	 */
	@Override
	public int signAgreement(Map<String, String> params, int requestId) {
		if (null == model) return requestId;
		ProgressObserver observer = getProgressObserver(requestId);
		observer.setShowProgress(true);
		// Sets the submitting message on the dialog; the params then go to
		// model.fetchGatherWayList.
		observer.setMessage("正在提交...");
		model.fetchGatherWayList(params)
				.compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(observer);
		return observer.getRequestId();
	}


}

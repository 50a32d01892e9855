/*
 * Presenter for the order-success screen with three silent requests. Each passes params to a model
 * getter, binds it to the activity's DESTROY event and returns the observer's id.
 */
package com.ralbenor.module_recycle.presenter;

import android.content.Context;

import com.ralbenor.module_recycle.contract.RecycleOrderSuccessContract;
import com.ralbenor.module_recycle.model.RecycleOrderSuccessModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class RecycleOrderSuccessPresenterImpl
		extends PresenterHelper<
		RecycleOrderSuccessContract.IRecycleOrderSuccessView,
		RecycleOrderSuccessContract.IRecycleOrderSuccessModel>
		implements RecycleOrderSuccessContract.IRecycleOrderSuccessPresenter {

	/**
	 * 创建提交流程中依赖的关系,默认提供Context对象
	 *
	 * @param context Context
	 */
	public RecycleOrderSuccessPresenterImpl(Context context) {
		super(context);
	}

	/**
	 * 构建model
	 */
	@Override
	public void initialize() {
		this.model = new RecycleOrderSuccessModelImpl();
	}


	@Override
	public int requestOrderSuccess(Map<String, String> params, int reqId) {
		ProgressObserver observer = getProgressObserver(reqId);
		observer.setShowProgress(false);
		// There is no null check on model, so initialize must have assigned it before this is
		// called.
		model.getOrderSuccess(params)
				.compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(observer);
		return observer.getRequestId();
	}

	@Override
	public int requestNewProducts(Map<String, String> params, int reqId) {
		ProgressObserver observer = getProgressObserver(reqId);
		observer.setShowProgress(false);
		// Same pattern through model.getNewProducts.
		model.getNewProducts(params)
				.compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(observer);
		return observer.getRequestId();
	}


	@Override
	public int requestNewUserRecommend(Map<String, String> params, int reqId) {
		ProgressObserver observer = getProgressObserver(reqId);
		observer.setShowProgress(false);
		// Same pattern through model.getNewUserRecommend.
		model.getNewUserRecommend(params)
				.compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(observer);
		return observer.getRequestId();
	}
}

/*
 * Presenter for the main recycle screen with three requests. Each model stream goes through
 * PresenterHelper.wrapObservable rather than an explicit lifecycle compose, and the observer's id
 * is returned.
 */
package com.ralbenor.module_recycle.presenter;

import android.content.Context;

import com.ralbenor.module_recycle.contract.RecycleContract;
import com.ralbenor.module_recycle.model.RecycleModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;

import java.util.Map;

public class RecyclePresenterImpl
		extends PresenterHelper<
		RecycleContract.IRecycleView,
		RecycleContract.IRecycleModel>
		implements RecycleContract.IRecyclePresenter {

	/**
	 * 创建提交流程中依赖的关系,默认提供Context对象
	 *
	 * @param context Context
	 */
	public RecyclePresenterImpl(Context context) {
		super(context);
	}

	/**
	 * 构建model
	 */
	@Override
	public void initialize() {
		this.model = new RecycleModelImpl();
	}



	/**
	 * 获取数据
	 *
	 * @param params 参数
	 * @param requestId 请求Id
	 */
	@Override
	public int loadRecycleData(Map<String, String> params, int requestId) {
		// Only this method guards against a null model; it then returns requestId without sending
		// anything.
		if (null == model) return requestId;
		ProgressObserver observer = getProgressObserver(requestId);
		observer.setShowProgress(false);
		// Delegates to model.fetchMaxPricePhone.
		wrapObservable(model.fetchMaxPricePhone(params))
				.subscribe(observer);
		return observer.getRequestId();
	}

	/**
	 * 获取检测可以次数
	 *
	 * @param params 参数
	 * @param requestId 请求Id
	 */
	@Override
	public int loadCheckLimitTimes(Map<String, String> params, int requestId) {
		ProgressObserver observer = getProgressObserver(requestId);
		// The only request here that shows a loading dialog; it calls model.fetchCheckLimitTimes.
		observer.setShowProgress(true);
		wrapObservable(model.fetchCheckLimitTimes(params))
				.subscribe(observer);
		return observer.getRequestId();
	}

	/**
	 * 获取评估 abTest 数据
	 *
	 * @param params 参数
	 * @param requestId 请求Id
	 */
	@Override
	public int loadMaxPricePhone(Map<String, String> params, int requestId) {
		ProgressObserver observer = getProgressObserver(requestId);
		observer.setShowProgress(false);
		// Delegates to model.fetchEvaluationAbTest.
		wrapObservable(model.fetchEvaluationAbTest(params))
				.subscribe(observer);
		return observer.getRequestId();
	}


}

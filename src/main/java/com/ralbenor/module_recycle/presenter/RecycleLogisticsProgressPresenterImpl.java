/*
 * Presenter for logistics progress with two silent loads. Each passes params to the matching model
 * fetch, binds the stream to the activity's DESTROY event and returns the observer's id. Neither
 * checks model for null, so initialize must run first.
 */
package com.ralbenor.module_recycle.presenter;

import android.content.Context;

import com.ralbenor.module_recycle.contract.RecycleLogisticsProgressContract;
import com.ralbenor.module_recycle.model.RecycleLogisticsProgressModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class RecycleLogisticsProgressPresenterImpl
		extends PresenterHelper<
		RecycleLogisticsProgressContract.IRecycleLogisticsProgressView,
		RecycleLogisticsProgressContract.IRecycleLogisticsProgressModel>
		implements RecycleLogisticsProgressContract.IRecycleLogisticsProgressPresenter {

	/**
	 * 创建提交流程中依赖的关系,默认提供Context对象
	 *
	 * @param context Context
	 */
	public RecycleLogisticsProgressPresenterImpl(Context context) {
		super(context);
	}

	/**
	 * 构建model
	 */
	@Override
	public void initialize() {
		this.model = new RecycleLogisticsProgressModelImpl();
	}


	@Override
	public int loadLogisticsProgress(Map<String, String> params, int reqId) {
		ProgressObserver observer = getProgressObserver(reqId);
		observer.setShowProgress(false);

		// bindUntilEvent drops the subscription when the activity is destroyed, so no late result
		// reaches a dead view.
		model.fetchLogisticsProgress(params)
				.compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(observer);
		return observer.getRequestId();
	}

	@Override
	public int loadLogisticsProgressAlt(Map<String, String> params, int reqId) {

		ProgressObserver observer = getProgressObserver(reqId);
		observer.setShowProgress(false);

		// Same flow as loadLogisticsProgress, but through model.fetchLogisticsProgressAlt.
		model.fetchLogisticsProgressAlt(params)
				.compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(observer);
		return observer.getRequestId();
	}


}

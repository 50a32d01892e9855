/*
 * Presenter for the after-sale address screen. It has one silent load of province and city data
 * and one save that shows a loading dialog with a saving message. Both bind the model stream to
 * the activity's DESTROY event and return the observer's id.
 */
package com.ralbenor.module_recycle.presenter;

import android.content.Context;

import com.ralbenor.module_recycle.contract.SaleReturnAddressContract;
import com.ralbenor.module_recycle.model.SaleReturnAddressModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

/**
 * 描述：售后地址
 */
public class SaleReturnAddressPresenterImpl
		extends PresenterHelper<SaleReturnAddressContract.ISaleReturnAddressView,
		SaleReturnAddressContract.ISaleReturnAddressModel>
		implements SaleReturnAddressContract.ISaleReturnAddressPresenter {

	/**
	 * 创建售后地址中依赖的关系,默认提供Context对象
	 *
	 * @param context Context
	 */
	public SaleReturnAddressPresenterImpl(Context context) {
		super(context);
	}


	/**
	 * 构建model
	 */
	@Override
	public void initialize() {
		this.model = new SaleReturnAddressModelImpl();
	}

	@Override
	public int requestProvinceCities(int reqId) {
		ProgressObserver observer = getProgressObserver(reqId);
		observer.setShowProgress(false);
		// Calls the argument-free model.getProvinceCities; there is no null check on model.
		model.getProvinceCities()
				.compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(observer);
		return observer.getRequestId();
	}

	@Override
	public int requestConfirmInfo(Map<String, String> param, int reqId) {
		ProgressObserver observer = getProgressObserver(reqId);
		observer.setShowProgress(true);
		// Unlike the province load, this observer gets setCancelable2(false) as well as a message
		// before it subscribes.
		observer.setCancelable2(false);
		observer.setMessage("正在保存...");
		// Sends param to model.getConfirmInfo.
		model.getConfirmInfo(param)
				.compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(observer);
		return observer.getRequestId();
	}

}

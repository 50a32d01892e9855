/*
 * Presenter for the exchange-order list screen that turns each view request into one model call.
 * Every load method gets a ProgressObserver from PresenterHelper for the given id and decides
 * whether it shows a loading dialog. It then binds the model's stream to the fragment's DESTROY
 * event, subscribes, and returns the observer's id. None of these methods checks model for null,
 * so initialize must have assigned it first.
 */
package com.ralbenor.module_recycle.presenter;

import android.content.Context;

import com.ralbenor.module_recycle.contract.RecycleExchangeOrderListContract;
import com.ralbenor.module_recycle.model.RecycleExchangeOrderListModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

/**
 * Describe: 置换通/以旧换新
 */
public class RecycleExchangeOrderListPresenterImpl
		extends PresenterHelper<
		RecycleExchangeOrderListContract.IRecycleExchangeOrderListView,
		RecycleExchangeOrderListContract.IRecycleExchangeOrderListModel>
		implements RecycleExchangeOrderListContract.IRecycleExchangeOrderListPresenter {

	public RecycleExchangeOrderListPresenterImpl(Context context) {
		super(context);
	}

	/**
	 * 构建model
	 */
	@Override
	public void initialize() {
		// Every request method below reads this field; until this runs, model is whatever
		// PresenterHelper left in it.
		this.model = new RecycleExchangeOrderListModelImpl();
	}

	/**
	 * 加载置换通/以旧换新列表页数据
	 *
	 * @return requestId
	 */
	@Override
	public int loadExchangeOrderList(Map<String, String> params, int requestId) {
		ProgressObserver observer = getProgressObserver(requestId);
		observer.setShowProgress(false); //不显示loading
		// bindUntilEvent ends the stream when the fragment is destroyed, so the observer gets no
		// result after the screen is gone.
		model.fetchExchangeOrderList(params)
				.compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
				.subscribe(observer);
		// The caller gets the observer's id rather than the requestId argument itself.
		return observer.getRequestId();
	}

	/**
	 * 加载取消订单需要的数据
	 *
	 * @return requestId
	 */
	@Override
	public int loadCancelOrderInfo(Map<String, String> params, int requestId) {
		ProgressObserver observer = getProgressObserver(requestId);
		observer.setShowProgress(true); //显示提交的loading
		// Cancelling goes through model.cancelOrderRequest with the loading dialog shown, unlike
		// the silent list load.
		model.cancelOrderRequest(params)
				.compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
				.subscribe(observer);
		return observer.getRequestId();
	}

	/**
	 * 加载订单列表页的
	 *
	 * @return requestId
	 */
	@Override
	public int loadOrderListPage(Map<String, String> params, int requestId) {
		ProgressObserver observer = getProgressObserver(requestId);
		observer.setShowProgress(false);
		// Calls model.fetchCancelOrderInfo, which takes no arguments, so params is not passed on.
		model.fetchCancelOrderInfo()
				.compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
				.subscribe(observer);
		return observer.getRequestId();
	}

	/**
	 * 确认取消订单
	 *
	 * @return requestId
	 */
	@Override
	public int confirmCancelOrder(Map<String, String> params, int requestId) {
		ProgressObserver observer = getProgressObserver(requestId);
		observer.setShowProgress(true); //显示提交的loading
		// The confirmation sends params to model.cancelExchangeOrder and shows the submitting
		// dialog.
		model.cancelExchangeOrder(params)
				.compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
				.subscribe(observer);
		return observer.getRequestId();
	}

}

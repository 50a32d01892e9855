/*
 * Presenter for the recycle order list that sends four requests, none of them with a loading
 * dialog. It composes no lifecycle binding itself. Instead, each model stream goes through
 * PresenterHelper.wrapObservable before the ProgressObserver subscribes. The value returned is the
 * observer's id, and no method checks model for null.
 */
package com.ralbenor.module_recycle.presenter;

import android.content.Context;

import com.ralbenor.module_recycle.contract.RecycleOrderListContract;
import com.ralbenor.module_recycle.model.RecycleOrderListModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;

import java.util.Map;

/**
 * Describe: 回收订单列表
 */
public class RecycleOrderListPresenterImpl
		extends PresenterHelper<
		RecycleOrderListContract.IRecycleOrderListView,
		RecycleOrderListContract.IRecycleOrderListModel>
		implements RecycleOrderListContract.IRecycleOrderListPresenter {

	/**
	 * 创建订单列表中依赖的关系,默认提供Context对象
	 *
	 * @param context Context
	 */
	public RecycleOrderListPresenterImpl(Context context) {
		super(context);
	}

	/**
	 * 构建model
	 */
	@Override
	public void initialize() {
		this.model = new RecycleOrderListModelImpl();
	}

	/**
	 * 请求回收订单列表
	 *
	 * @param params 参数
	 * @return requestId 本次请求对应的Id
	 */
	public int getRecycleOrderList(Map<String, String> params, int requestId) {
		ProgressObserver observer = getProgressObserver(requestId);
		observer.setShowProgress(false);

		// Fetches through model.getOrderTabList.
		wrapObservable(model.getOrderTabList(params))
				.subscribe(observer);
		return observer.getRequestId();
	}

	/**
	 * 回收订单详情
	 *
	 * @param params 参数
	 * @return requestId 本次请求对应的Id
	 */
	public int getRecycleOrderDetail(Map<String, String> params,
									 int requestId) {
		ProgressObserver observer = getProgressObserver(requestId);
		observer.setShowProgress(false);

		// Delegates to model.getOrderList with the same params.
		wrapObservable(model.getOrderList(params))
				.subscribe(observer);
		return observer.getRequestId();
	}

	/**
	 * 获取订单各个状态下的个数
	 *
	 * @return requestId 本次请求对应的Id
	 */
	public int getRecycleOrderStatusCount(int requestId) {
		ProgressObserver observer = getProgressObserver(requestId);
		observer.setShowProgress(false);

		// Uses the argument-free model.getCancelOrderInfo.
		wrapObservable(model.getCancelOrderInfo())
				.subscribe(observer);
		return observer.getRequestId();
	}

	/**
	 * 取消回收订单
	 *
	 * @param params 参数
	 * @return requestId 本次请求对应的Id
	 */
	public int cancelRecycleOrder(Map<String, String> params, int requestId) {
		ProgressObserver observer = getProgressObserver(requestId);
		// Cancelling also runs without a loading dialog, unlike the exchange-order presenter.
		observer.setShowProgress(false);

		// Goes through model.cancelOrder.
		wrapObservable(model.cancelOrder(params))
				.subscribe(observer);
		return observer.getRequestId();
	}

}

/*
 * Presenter for the pay-fail screen. initialize creates OrderPayFailModelImpl, and the single
 * request fetches pay-fail details through a silent observer that stops at the activity's DESTROY
 * event.
 */
package com.ralbenor.hdphone.mvp.presenter.order;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.order.OrderPayFailContract;
import com.ralbenor.hdphone.mvp.entity.order.OrderPayFailBean;
import com.ralbenor.hdphone.mvp.model.order.OrderPayFailModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

/**
 * The pay-fail page's presenter: its one request, bound to the page's life.
 */
public class OrderPayFailPresenterImpl extends PresenterHelper<OrderPayFailContract.IOrderPayFailView,
		OrderPayFailContract.IOrderPayFailModel> implements OrderPayFailContract.IOrderPayFailPresenter {
	// Set by the Robust patch loader when a hot fix is applied.
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * This is the only assignment of model here, so it must run before requestPayFailInfo.
	 */
	@Override
	public void initialize() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8179, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		model = new OrderPayFailModelImpl();
	}

	public OrderPayFailPresenterImpl(Context context) {
		super(context);
	}

	/**
	 * Has no patch guard and returns nothing, so the caller can match the result only by the
	 * request id it passed in. The type witness keeps the lifecycle transformer typed to
	 * OrderPayFailBean.
	 */
	@Override
	public void requestPayFailInfo(Map<String, String> params, int requestId) {
		model.getPayFailInfo(params).compose(activityProvider.<OrderPayFailBean>bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(getSilentProgressObserver(requestId));
	}
}

/*
 * Presenter for choosing a coupon while confirming a commodity order. initialize creates
 * SureCommodityOrderCouponModelImpl. requestCouponList sends the coupon parameters through that
 * model to an observer obtained for the request code, and returns that observer's request id. The
 * stream is bound to the fragment's DESTROY event, so no result reaches a destroyed fragment.
 */
package com.ralbenor.hdphone.mvp.presenter.order;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.order.SureCommodityOrderCouponContact;
import com.ralbenor.hdphone.mvp.model.order.SureCommodityOrderCouponModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

public class SureCommodityOrderCouponPresenterImpl extends PresenterHelper<SureCommodityOrderCouponContact.ISureCommodityOrderCouponView,
		SureCommodityOrderCouponContact.ISureCommodityOrderCouponModel> implements SureCommodityOrderCouponContact.ISureCommodityOrderCouponPresenter {
	// Set by the Robust patch loader when a hot fix is applied.
	public static ChangeQuickRedirect changeQuickRedirect;

	public SureCommodityOrderCouponPresenterImpl(Context context) {
		super(context);
	}

	/**
	 * Progress display stays off. If a Robust patch claims the call, its integer is returned and
	 * no request is made.
	 */
	@Override
	public int requestCouponList(Map<String, String> params, int requestCode) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{params,requestCode}, this, changeQuickRedirect, false, 8196, new Class[]{Map.class,int.class}, Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		ProgressObserver mProgressObserver = getProgressObserver(requestCode);
		mProgressObserver.setShowProgress(false);
		model.getCouponList(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(mProgressObserver);
		return mProgressObserver.getRequestId();
	}

	/**
	 * Must run before requestCouponList, which dereferences model; a patch claiming this call
	 * skips the assignment.
	 */
	@Override
	public void initialize() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8197, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		model = new SureCommodityOrderCouponModelImpl();
	}
}

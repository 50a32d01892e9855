/*
 * Presenter for the coupon center with four requests. Each returns reqId untouched while model is
 * null. Otherwise it wraps the model stream with wrapObservable, subscribes a ProgressObserver and
 * returns the observer's id.
 */
package com.ralbenor.module_recycle.presenter;

import android.content.Context;

import com.ralbenor.module_recycle.contract.RecycleReceiveCouponContract;
import com.ralbenor.module_recycle.model.RecycleReceiveCouponModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;

import java.util.Map;

/**
 * 描述：领券中心
 */
public class RecycleReceiveCouponPresenterImpl
		extends PresenterHelper<RecycleReceiveCouponContract.IRecycleReceiveCouponView,
		RecycleReceiveCouponContract.IRecycleReceiveCouponModel>
		implements RecycleReceiveCouponContract.IRecycleReceiveCouponPresenter {

	/**
	 * 创建领券中心中依赖的关系,默认提供Context对象
	 *
	 * @param context Context
	 */
	public RecycleReceiveCouponPresenterImpl(Context context) {
		super(context);
	}


	/**
	 * 构建model
	 */
	@Override
	public void initialize() {
		this.model = new RecycleReceiveCouponModelImpl();
	}


	@Override
	public int requestReceiveCouponList(Map<String, String> params, int reqId) {
		if (null == model) return reqId;
		ProgressObserver observer = getProgressObserver(reqId);
		observer.setShowProgress(true); //显示领券的loading
		// Sends params to model.exchangeCoupon; of the four requests, only this one shows a
		// dialog.
		wrapObservable(model.exchangeCoupon(params)).subscribe(observer);
		return observer.getRequestId();
	}

	@Override
	public int requestMyCouponList(Map<String, String> params, int reqId) {
		if (null == model) return reqId;
		ProgressObserver observer = getProgressObserver(reqId);
		observer.setShowProgress(false); //我的券时不显示loading
		// Delegates to model.getMyCouponList.
		wrapObservable(model.getMyCouponList(params)).subscribe(observer);
		return observer.getRequestId();
	}


	@Override
	public int requestCouponTabs(Map<String, String> params, int reqId) {
		if (null == model) return reqId;
		ProgressObserver observer = getProgressObserver(reqId);
		observer.setShowProgress(false); //刷新我的券时不显示loading
		// Delegates to model.getReceiveCouponList.
		wrapObservable(model.getReceiveCouponList(params)).subscribe(observer);
		return observer.getRequestId();
	}

	@Override
	public int requestExchangeCoupon(Map<String, String> params, int reqId) {
		if (null == model) return reqId;
		ProgressObserver observer = getProgressObserver(reqId);
		observer.setShowProgress(false);//刷新我的券时不显示loading
		// Delegates to model.getCouponTabs.
		wrapObservable(model.getCouponTabs(params)).subscribe(observer);
		return observer.getRequestId();
	}

}

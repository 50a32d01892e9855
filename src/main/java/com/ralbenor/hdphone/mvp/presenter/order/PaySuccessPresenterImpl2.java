/*
 * Presenter for the payment-success screen. Three request methods forward a parameter map to
 * PaySuccessModelImpl2 and return the subscribing observer's request id. reportPaymentResult
 * drives a paged list of recommended products, and pageNum holds the last page that actually
 * returned products. Its inline observer checks the page it asked for, replaces or appends
 * products on the view, and toggles load-more from the server's hasMorePage flag. Streams end on
 * the owning fragment's or activity's DESTROY event.
 */
package com.ralbenor.hdphone.mvp.presenter.order;

import android.content.Context;
import android.text.TextUtils;

import com.ralbenor.hdphone.mvp.contract.order.PaySuccessContract2;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.model.order.PaySuccessModelImpl2;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.base.SimpleProgressObserver;
import com.ralbenor.platformsdk.util.BaseResponseUtil;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

public class PaySuccessPresenterImpl2 extends PresenterHelper<PaySuccessContract2.IPaySuccessView,
		PaySuccessContract2.IPaySuccessModel> implements PaySuccessContract2.IPaySuccessPresenter {
	// Set by the Robust patch loader when a hot fix is applied.
	public static ChangeQuickRedirect changeQuickRedirect;
	// Current page of recommended products; reset to 1 on refresh.
	private int pageNum = 1;

	public PaySuccessPresenterImpl2(Context context) {
		super(context);
	}

	/**
	 * Posts through model.postRequest with progress display off, bound to the fragment.
	 */
	@Override
	public int requestPayInfo(Map<String, String> param, int requestId) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{param,requestId}, this, changeQuickRedirect, false, 8186, new Class[]{Map.class,int.class}, Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		ProgressObserver mProgressObserver = getProgressObserver(requestId);
		mProgressObserver.setShowProgress(false);
		model.postRequest(param).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(mProgressObserver);
		return mProgressObserver.getRequestId();
	}

	/**
	 * Loads through model.getPaySuccessInfo, bound to the activity rather than the fragment. It
	 * sets a "requesting" message on the observer while progress display stays off.
	 */
	@Override
	public int requestProductList(Map<String, String> param, int requestId) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{param,requestId}, this, changeQuickRedirect, false, 8183, new Class[]{Map.class,int.class}, Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		ProgressObserver mProgressObserver = getProgressObserver(requestId);
		mProgressObserver.setShowProgress(false);
		mProgressObserver.setMessage("正在请求中...");
		model.getPaySuccessInfo(param).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(mProgressObserver);
		return mProgressObserver.getRequestId();
	}

	/**
	 * Requests the coupon lottery through model.getCouponLottery, with progress display off, bound
	 * to the fragment.
	 */
	@Override
	public int requestCouponLottery(Map<String, String> params, int requestCode) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{params,requestCode}, this, changeQuickRedirect, false, 8185, new Class[]{Map.class,int.class}, Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		ProgressObserver mProgressObserver = getProgressObserver(requestCode);
		mProgressObserver.setShowProgress(false);
		model.getCouponLottery(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(mProgressObserver);
		return mProgressObserver.getRequestId();
	}

	/**
	 * Creates the model used by every request here; a patch claiming the call skips it.
	 */
	@Override
	public void initialize() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8188, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		model = new PaySuccessModelImpl2();
	}

	@Override
	public void reportPaymentResult(boolean isLoadMore, String productList, String requestCode) {
		// The boolean is boxed as a Byte of 1 or 0 so it fits the patch proxy's Object array.
		if (PatchProxy.proxy(new Object[]{new Byte(isLoadMore ? (byte) 1 : (byte) 0),productList,requestCode}, this, changeQuickRedirect, false, 8187, new Class[]{boolean.class,String.class,String.class}, Void.TYPE).isSupported) {
			return;
		}
		// A refresh resets to page 1 and a load-more requests the next page, which is kept only
		// once it returns products; for example, after a refresh and one such load-more the next
		// request sends page=3.
		if (!isLoadMore) {
			pageNum = 1;
		}
		// page is final so the inline observer compares the response with the page this call asked
		// for, even if pageNum changes before the response arrives.
		final int page = isLoadMore ? pageNum + 1 : 1;
		ParamsMap params = new ParamsMap();
		params.putOpt("zljProductList", productList);
		params.putOpt("page", String.valueOf(page));
		model.getRecommendProducts(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(new SimpleProgressObserver<NewBaseResponse<ProductListResBean>>(context, 331789) {
					// The anonymous observer carries its own patch hook, separate from the outer
					// class's.
					public static ChangeQuickRedirect changeQuickRedirect;

					@Override
					public void onResponseSuccess(RespInfo status, int requestCode) {
						if (PatchProxy.proxy(new Object[]{status,requestCode}, this, changeQuickRedirect, false, 8189, new Class[]{RespInfo.class,int.class}, Void.TYPE).isSupported) {
							return;
						}
						// Missing data or a missing product module returns early. Neither pageNum
						// nor the load-more state is touched in that case.
						ProductListResBean responseData = BaseResponseUtil.getResponseData(status);
						if (null == responseData || null == responseData.getProductListModule()) {
							return;
						}
						ProductListResBean.ProductListModuleBean moduleBean = responseData.getProductListModule();
						String hasMorePage = moduleBean.getHasMorePage();
						// pageNum advances only when the page had products. For example, with
						// pageNum 2 a load-more asks for page 3. If page 3 comes back empty,
						// pageNum stays 2 and the next load-more asks for page 3 again.
						if (BeanUtils.isNotEmpty(moduleBean.getProductList())) {
							pageNum = page;
						}
						if (view != null && BeanUtils.isNotEmpty(moduleBean.getProductList())) {
							// Page 1 replaces whatever list is shown; any later page is appended
							// to it.
							if (page == 1) {
								view.showRecommendProducts(moduleBean.getProductList());
							} else {
								view.appendProducts(moduleBean.getProductList());
							}
						}
						if (view != null) {
							// Load-more is enabled only when hasMorePage is exactly "1"; any other
							// value, including null, disables it. This runs even when the returned
							// list was empty.
							view.setEnableLoadMore(TextUtils.equals(hasMorePage, "1"));
						}
					}

					@Override
					public void onComplete() {
						if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8190, new Class[0], Void.TYPE).isSupported) {
							return;
						}
						// The base observer's completion handling runs first. After it, the view
						// is asked for its empty view on every completion, whatever
						// onResponseSuccess displayed.
						super.onComplete();
						if (view != null) {
							view.showEmptyView();
						}
					}
				});
	}
}

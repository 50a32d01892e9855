/*
 * Presenter for the order list screen. Each request method passes a parameter map to one call on
 * the OrderListModelImpl created in initialize, and subscribes a ProgressObserver obtained for the
 * caller's request code. It then returns that observer's request id. Every stream is bound to the
 * fragment's DESTROY event, so a pending request stops delivering once the fragment is gone. The
 * methods differ only in which model call they use, whether progress is shown, and which extra
 * strings are stored on the observer. initialize is the only place this class assigns model, so it
 * has to run before any request.
 */
package com.ralbenor.hdphone.mvp.presenter.order;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.order.OrderListContract;
import com.ralbenor.hdphone.mvp.model.order.OrderListModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

public class OrderListPresenterImpl extends PresenterHelper<OrderListContract.IOrderListView,
		OrderListContract.IOrderListModel> implements OrderListContract.IOrderListPresenter {
	// Set by the Robust patch loader when a hot fix is applied.
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * The context goes to PresenterHelper; no model exists until initialize runs.
	 */
	public OrderListPresenterImpl(Context context) {
		super(context);
	}

	/**
	 * Loads the order list through model.getOrderList with progress display turned off.
	 */
	@Override
	public int requestOrderList(Map<String, String> param, int requestId) {
		// When a Robust patch claims this call, isSupported is true and the patched integer is
		// returned in place of the body below. With no patch installed, the body runs as written.
		// Every guarded method here follows the same pattern.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{param,requestId}, this, changeQuickRedirect, false, 8157, new Class[]{Map.class,int.class}, Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		// The observer is obtained for the caller's code. What the caller gets back is the id the
		// observer itself reports, not the argument.
		ProgressObserver mProgressObserver = getProgressObserver(requestId);
		mProgressObserver.setShowProgress(false);
		// bindUntilEvent(DESTROY) ends the subscription when the fragment is destroyed, so the
		// observer gets no callbacks for a fragment that is gone.
		model.getOrderList(param).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(mProgressObserver);
		return mProgressObserver.getRequestId();
	}

	/**
	 * Subscribes to model.submitComment with the given params, and shows progress while it runs.
	 */
	@Override
	public int requestOrderPay(Map<String, String> params, int requestCode) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{params,requestCode}, this, changeQuickRedirect, false, 8174, new Class[]{Map.class,int.class}, Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		ProgressObserver mProgressObserver = getProgressObserver(requestCode);
		mProgressObserver.setShowProgress(true);
		model.submitComment(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(mProgressObserver);
		return mProgressObserver.getRequestId();
	}

	/**
	 * Subscribes to model.getProgress with progress display off.
	 */
	@Override
	public int requestOrderCancel(Map<String, String> params, int requestCode) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{params,requestCode}, this, changeQuickRedirect, false, 8165, new Class[]{Map.class,int.class}, Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		ProgressObserver mProgressObserver = getProgressObserver(requestCode);
		mProgressObserver.setShowProgress(false);
		model.getProgress(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(mProgressObserver);
		return mProgressObserver.getRequestId();
	}

	/**
	 * Subscribes to model.applyReturn. The extra string is stored as strArg1 before subscribe, so
	 * it is in place before the first callback can arrive.
	 */
	@Override
	public int requestOrderDelete(Map<String, String> params, String param, int requestCode) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{params,param,requestCode}, this, changeQuickRedirect, false, 8158, new Class[]{Map.class,String.class,int.class}, Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		ProgressObserver mProgressObserver = getProgressObserver(requestCode);
		mProgressObserver.setShowProgress(false);
		// Must stay ahead of subscribe; a fast response could otherwise reach the observer before
		// the argument is set.
		mProgressObserver.setStrArg1(param);
		model.applyReturn(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(mProgressObserver);
		return mProgressObserver.getRequestId();
	}

	/**
	 * Subscribes to model.submitLogistics, with param2 stored as strArg1 before the request
	 * starts.
	 */
	@Override
	public int requestOrderRefund(Map<String, String> param, String param2, int requestCode) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{param,param2,requestCode}, this, changeQuickRedirect, false, 8172, new Class[]{Map.class,String.class,int.class}, Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		ProgressObserver mProgressObserver = getProgressObserver(requestCode);
		mProgressObserver.setShowProgress(false);
		mProgressObserver.setStrArg1(param2);
		model.submitLogistics(param).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(mProgressObserver);
		return mProgressObserver.getRequestId();
	}

	/**
	 * Subscribes to model.confirmReceipt with progress display off.
	 */
	@Override
	public int requestOrderProgress(Map<String, String> param, int requestCode) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{param,requestCode}, this, changeQuickRedirect, false, 8166, new Class[]{Map.class,int.class}, Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		ProgressObserver mProgressObserver = getProgressObserver(requestCode);
		mProgressObserver.setShowProgress(false);
		model.confirmReceipt(param).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(mProgressObserver);
		return mProgressObserver.getRequestId();
	}

	/**
	 * Subscribes to model.refundOrder, with param2 stored as strArg1 before subscribing.
	 */
	@Override
	public int requestOrderReturn(Map<String, String> param, String param2, int requestCode) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{param,param2,requestCode}, this, changeQuickRedirect, false, 8164, new Class[]{Map.class,String.class,int.class}, Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		ProgressObserver mProgressObserver = getProgressObserver(requestCode);
		mProgressObserver.setShowProgress(false);
		mProgressObserver.setStrArg1(param2);
		model.refundOrder(param).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(mProgressObserver);
		return mProgressObserver.getRequestId();
	}

	/**
	 * Subscribes to model.deleteOrder and shows progress while it runs.
	 */
	@Override
	public int requestOrderReceipt(Map<String, String> param, int requestCode) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{param,requestCode}, this, changeQuickRedirect, false, 8175, new Class[]{Map.class,int.class}, Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		ProgressObserver mProgressObserver = getProgressObserver(requestCode);
		mProgressObserver.setShowProgress(true);
		model.deleteOrder(param).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(mProgressObserver);
		return mProgressObserver.getRequestId();
	}

	/**
	 * Starts from a silent observer and then turns progress display on before subscribing to
	 * model.getConfirmChangeProduct.
	 */
	@Override
	public int requestOrderRemind(Map<String, String> param, int requestCode) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{param,requestCode}, this, changeQuickRedirect, false, 8169, new Class[]{Map.class,int.class}, Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		ProgressObserver mProgressObserver = getSilentProgressObserver(requestCode);
		mProgressObserver.setShowProgress(true);
		model.getConfirmChangeProduct(param).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(mProgressObserver);
		return mProgressObserver.getRequestId();
	}

	/**
	 * Subscribes to model.remindOrder and shows progress while it runs.
	 */
	@Override
	public int requestOrderUrge(Map<String, String> param, int requestCode) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{param,requestCode}, this, changeQuickRedirect, false, 8177, new Class[]{Map.class,int.class}, Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		ProgressObserver mProgressObserver = getProgressObserver(requestCode);
		mProgressObserver.setShowProgress(true);
		model.remindOrder(param).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(mProgressObserver);
		return mProgressObserver.getRequestId();
	}

	/**
	 * Subscribes to model.getReturnMoney. Both extra strings are stored, param2 as strArg1 and
	 * param3 as strArg2, before the request starts.
	 */
	@Override
	public int requestOrderExchange(Map<String, String> param, String param2,String param3, int requestCode) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{param,param2,param3,requestCode}, this, changeQuickRedirect, false, 8162, new Class[]{Map.class,String.class,String.class,int.class}, Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		ProgressObserver mProgressObserver = getProgressObserver(requestCode);
		mProgressObserver.setShowProgress(false);
		mProgressObserver.setStrArg1(param2);
		mProgressObserver.setStrArg2(param3);
		model.getReturnMoney(param).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(mProgressObserver);
		return mProgressObserver.getRequestId();
	}

	/**
	 * Subscribes to model.payOrder, with param2 stored as strArg1 before subscribing.
	 */
	@Override
	public int requestOrderComment(Map<String, String> param, String param2, int requestCode) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{param,param2,requestCode}, this, changeQuickRedirect, false, 8159, new Class[]{Map.class,String.class,int.class}, Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		ProgressObserver mProgressObserver = getProgressObserver(requestCode);
		mProgressObserver.setShowProgress(false);
		mProgressObserver.setStrArg1(param2);
		model.payOrder(param).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(mProgressObserver);
		return mProgressObserver.getRequestId();
	}

	/**
	 * Subscribes to model.cancelOrder, with param2 and param3 stored as strArg1 and strArg2 before
	 * subscribing.
	 */
	@Override
	public int requestOrderLogistics(Map<String, String> param, String param2,String param3, int requestCode) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{param,param2,param3,requestCode}, this, changeQuickRedirect, false, 8161, new Class[]{Map.class,String.class,String.class,int.class}, Integer.TYPE);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		ProgressObserver mProgressObserver = getProgressObserver(requestCode);
		mProgressObserver.setShowProgress(false);
		mProgressObserver.setStrArg1(param2);
		mProgressObserver.setStrArg2(param3);
		model.cancelOrder(param).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(mProgressObserver);
		return mProgressObserver.getRequestId();
	}

	/**
	 * Creates the model that every request method dereferences. If a patch claims this call, the
	 * assignment is skipped.
	 */
	@Override
	public void initialize() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8178, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		model = new OrderListModelImpl();
	}
}

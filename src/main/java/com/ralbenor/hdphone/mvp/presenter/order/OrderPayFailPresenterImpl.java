package com.ralbenor.hdphone.mvp.presenter.order;

import com.ralbenor.hdphone.mvp.contract.order.OrderPayFailContract;
import com.ralbenor.hdphone.mvp.model.order.OrderPayFailModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Presenter with no request methods; it only supplies its model.
 */
public class OrderPayFailPresenterImpl extends PresenterHelper<OrderPayFailContract.IOrderPayFailView,
		OrderPayFailContract.IOrderPayFailModel> implements OrderPayFailContract.IOrderPayFailPresenter {
	// Set by the Robust patch loader when a hot fix is applied.
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void initialize() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8179, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// The model is created in initialize; the constructor leaves it unset.
		model = new OrderPayFailModelImpl();
	}

	protected OrderPayFailPresenterImpl() {
		// No context is passed to the base class, so anything in it that needs a context is
		// unavailable.
		super(null);
	}
}

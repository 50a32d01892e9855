/*
 * Presenter for the service screen. Its only work is creating ServiceModelImpl in initialize, and
 * it declares no requests.
 */
package com.ralbenor.hdphone.mvp.presenter.order;

import com.ralbenor.hdphone.mvp.contract.order.ServiceContract;
import com.ralbenor.hdphone.mvp.model.order.ServiceModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ServicePresenterImpl extends PresenterHelper<ServiceContract.ServiceView,
		ServiceContract.ServiceModel> implements ServiceContract.ServicePresenter {
	// Set by the Robust patch loader when a hot fix is applied.
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void initialize() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8194, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		model = new ServiceModelImpl();
	}

	/**
	 * Protected, passing PresenterHelper a null context rather than taking one.
	 */
	protected ServicePresenterImpl() {
		super(null);
	}
}

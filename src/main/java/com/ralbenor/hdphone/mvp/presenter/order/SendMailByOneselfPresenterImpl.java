/*
 * Presenter for sending mail by oneself. Its only work is creating SendMailByOneselfModelImpl in
 * initialize, and it declares no request methods of its own.
 */
package com.ralbenor.hdphone.mvp.presenter.order;

import com.ralbenor.hdphone.mvp.contract.order.SendMailByOneselfContract;
import com.ralbenor.hdphone.mvp.model.order.SendMailByOneselfModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SendMailByOneselfPresenterImpl extends PresenterHelper<SendMailByOneselfContract.ISendMailByOneselfView,
		SendMailByOneselfContract.ISendMailByOneselfModel> implements SendMailByOneselfContract.ISendMailByOneselfPresenter {
	// Set by the Robust patch loader when a hot fix is applied.
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void initialize() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8193, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		model = new SendMailByOneselfModelImpl();
	}

	/**
	 * Protected, and hands PresenterHelper a null context. Instances therefore come from a
	 * subclass or the same package, and they have no Context.
	 */
	protected SendMailByOneselfPresenterImpl() {
		super(null);
	}
}

/*
 * Presenter for the SKU screen whose only work is creating a RecycleSkuModelImpl in initialize; it
 * sends no requests itself.
 */
package com.ralbenor.module_recycle.presenter;

import com.ralbenor.module_recycle.contract.RecycleSkuContract;
import com.ralbenor.module_recycle.model.RecycleSkuModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;

public class RecycleSkuPresenterImpl
		extends PresenterHelper<
		RecycleSkuContract.IRecycleSkuView,
		RecycleSkuContract.IRecycleSkuModel>
		implements RecycleSkuContract.IRecycleSkuPresenter {

	/**
	 * 构建model
	 */
	@Override
	public void initialize() {
		this.model = new RecycleSkuModelImpl();
	}

	/**
	 * Protected and passes a null Context to PresenterHelper, so only subclasses or same-package
	 * code can build it.
	 */
	protected RecycleSkuPresenterImpl() {
		super(null);
	}
}

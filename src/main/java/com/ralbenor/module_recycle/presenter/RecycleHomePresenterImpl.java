/*
 * Presenter for the recycle home screen whose only work is creating a RecycleHomeModelImpl in
 * initialize; it sends no requests itself.
 */
package com.ralbenor.module_recycle.presenter;

import com.ralbenor.module_recycle.contract.RecycleHomeContract;
import com.ralbenor.module_recycle.model.RecycleHomeModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;

public class RecycleHomePresenterImpl
		extends PresenterHelper<
		RecycleHomeContract.IRecycleHomeView,
		RecycleHomeContract.IRecycleHomeModel>
		implements RecycleHomeContract.IRecycleHomePresenter {

	/**
	 * 构建model
	 */
	@Override
	public void initialize() {
		this.model = new RecycleHomeModelImpl();
	}

	/**
	 * Protected and passes a null Context to PresenterHelper, so only subclasses or same-package
	 * code can build it.
	 */
	protected RecycleHomePresenterImpl() {
		super(null);
	}
}

/*
 * Presenter for writing logistics whose only work is creating a WriteLogisticsModelImpl in
 * initialize; it sends no requests itself.
 */
package com.ralbenor.module_recycle.presenter;

import com.ralbenor.module_recycle.contract.WriteLogisticsContract;
import com.ralbenor.module_recycle.model.WriteLogisticsModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;

public class WriteLogisticsPresenterImpl
		extends PresenterHelper<
		WriteLogisticsContract.IWriteLogisticsView,
		WriteLogisticsContract.IWriteLogisticsModel>
		implements WriteLogisticsContract.IWriteLogisticsPresenter {

	/**
	 * 构建model
	 */
	@Override
	public void initialize() {
		this.model = new WriteLogisticsModelImpl();
	}

	/**
	 * Protected and passes a null Context to PresenterHelper, so only subclasses or same-package
	 * code can build it.
	 */
	protected WriteLogisticsPresenterImpl() {
		super(null);
	}
}

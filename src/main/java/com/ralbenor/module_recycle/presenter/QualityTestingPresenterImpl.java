/*
 * Presenter for the quality-testing screen whose only behaviour is assigning
 * QualityTestingModelImpl as the model in initialize().
 */
package com.ralbenor.module_recycle.presenter;

import com.ralbenor.module_recycle.contract.QualityTestingContract;
import com.ralbenor.module_recycle.model.QualityTestingModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;

public class QualityTestingPresenterImpl extends PresenterHelper<QualityTestingContract.IQualityTestingView, QualityTestingContract.IQualityTestingModel> implements QualityTestingContract.IQualityTestingPresenter {

    @Override
    public void initialize() {
        model = new QualityTestingModelImpl();
    }

    /**
     * Protected, so only this package or a subclass can construct it, and it hands PresenterHelper
     * a null context.
     */
    protected QualityTestingPresenterImpl() {
        super(null);
    }
}

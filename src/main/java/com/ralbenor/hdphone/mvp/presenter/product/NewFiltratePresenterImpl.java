package com.ralbenor.hdphone.mvp.presenter.product;

import com.ralbenor.hdphone.mvp.contract.product.NewFiltrateContract;
import com.ralbenor.hdphone.mvp.model.product.NewFiltrateModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;

public class NewFiltratePresenterImpl extends PresenterHelper<NewFiltrateContract.INewFiltrateView,
        NewFiltrateContract.INewFiltrateModel> implements NewFiltrateContract.INewFiltratePresenter {

    /**
     * Passes null to the base constructor, so no view is bound here; the model comes only from
     * initialize.
     */
    protected NewFiltratePresenterImpl() {
        super(null);
    }

    @Override
    public void initialize() {
        // Always supplies a fresh NewFiltrateModelImpl, which declares no members of its own.
        model = new NewFiltrateModelImpl();
    }
}

package com.ralbenor.hdphone.mvp.presenter.personal;

import com.ralbenor.hdphone.mvp.contract.personal.MyFooterContract;
import com.ralbenor.hdphone.mvp.model.personal.MyFooterModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;

/**
 * Presenter with no request methods; it only creates its model.
 */
public class MyFooterPresenterImpl extends PresenterHelper<MyFooterContract.IMyFooterView, MyFooterContract.IMyFooterModel> implements MyFooterContract.IMyFooterPresenter {

    @Override
    public void initialize() {
        model = new MyFooterModelImpl();
    }

    /**
     * Passes a null context, so nothing here may rely on a context from the base class.
     */
    protected MyFooterPresenterImpl() {
        super(null);
    }
}

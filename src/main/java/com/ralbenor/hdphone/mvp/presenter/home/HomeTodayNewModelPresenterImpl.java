/*
 * Presenter for the today-new home section that only installs HomeTodayNewModelImpl in initialize
 * and adds no requests of its own.
 */
package com.ralbenor.hdphone.mvp.presenter.home;

import com.ralbenor.hdphone.mvp.contract.home.HomeTodayNewContract;
import com.ralbenor.hdphone.mvp.model.home.HomeTodayNewModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;

public class HomeTodayNewModelPresenterImpl extends PresenterHelper<HomeTodayNewContract.IHomeTodayNewView, HomeTodayNewContract.IHomeTodayNewModel> implements HomeTodayNewContract.IHomeTodayNewPresenter {

    @Override
    public void initialize() {
        this.model = new HomeTodayNewModelImpl();
    }

    /**
     * Protected and passes a null context to the base, so only subclasses or same-package code can
     * create it.
     */
    protected HomeTodayNewModelPresenterImpl() {
        super(null);
    }
}

/*
 * Presenter for the hot Android section that only installs HotAndroidModelImpl in initialize and
 * adds no requests.
 */
package com.ralbenor.hdphone.mvp.presenter.home;

import com.ralbenor.hdphone.mvp.contract.home.HotAndroidContract;
import com.ralbenor.hdphone.mvp.model.home.HotAndroidModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;

public class HotAndroidPresenterImpl extends PresenterHelper<HotAndroidContract.IHotAndroidView, HotAndroidContract.IHotAndroidModel> implements HotAndroidContract.IHotAndroidPresenter {

    @Override
    public void initialize() {
        this.model = new HotAndroidModelImpl();
    }

    /**
     * Protected, with a null context for the base, so only subclasses or same-package code can
     * create it.
     */
    protected HotAndroidPresenterImpl() {
        super(null);
    }
}

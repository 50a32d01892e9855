/*
 * Presenter for the home title that creates its model in initialize, not in the constructor, so
 * the model field stays null until initialize has run.
 */
package com.ralbenor.hdphone.mvp.presenter.home;

import com.ralbenor.hdphone.mvp.contract.home.HomeTitleContract;
import com.ralbenor.hdphone.mvp.model.home.HomeTitleModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;

public class HomeTitlePresenterImpl extends PresenterHelper<HomeTitleContract.HomeTitleView, HomeTitleContract.IHomeTitleModel> implements HomeTitleContract.HomeTitlePresenter {

    /**
     * Passes null to the helper's constructor. The model comes from initialize instead.
     */
    protected HomeTitlePresenterImpl() {
        super(null);
    }

    @Override
    public void initialize() {
        this.model = new HomeTitleModelImpl();
    }
}

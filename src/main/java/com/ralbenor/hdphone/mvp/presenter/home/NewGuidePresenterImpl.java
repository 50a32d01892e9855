/*
 * Presenter for the new-user guide that only installs NewGuideModelImpl in initialize and adds no
 * requests.
 */
package com.ralbenor.hdphone.mvp.presenter.home;

import com.ralbenor.hdphone.mvp.contract.home.NewGuideContract;
import com.ralbenor.hdphone.mvp.model.home.NewGuideModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;

/**
 * 新人导购
 */
public class NewGuidePresenterImpl extends PresenterHelper<NewGuideContract.NewGuideView, NewGuideContract.NewGuideModel> implements NewGuideContract.NewGuidePresenter {
    @Override
    public void initialize() {
        model =new NewGuideModelImpl();
    }

    /**
     * Protected, with a null context for the base, so only subclasses or same-package code can
     * create it.
     */
    protected NewGuidePresenterImpl() {
        super(null);
    }
}

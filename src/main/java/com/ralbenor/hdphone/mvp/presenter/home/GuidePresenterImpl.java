/*
 * Guide presenter whose initialize supplies a fresh GuideModelImpl as the model.
 */
package com.ralbenor.hdphone.mvp.presenter.home;

import com.ralbenor.hdphone.mvp.contract.home.GuideContract;
import com.ralbenor.hdphone.mvp.model.home.GuideModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;

/**
 * Presenter for the guide screen; the model is created through initialize.
 */
public class GuidePresenterImpl extends PresenterHelper<GuideContract.IGuideView, GuideContract.IGuideModel> implements GuideContract.IGuidePresenter {
    @Override
    public void initialize() {
        model = new GuideModelImpl();
    }

    /**
     * Protected, so only subclasses or code in the same package can construct it, and it hands
     * PresenterHelper a null context.
     */
    protected GuidePresenterImpl() {
        super(null);
    }
}

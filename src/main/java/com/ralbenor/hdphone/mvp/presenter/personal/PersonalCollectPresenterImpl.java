package com.ralbenor.hdphone.mvp.presenter.personal;

import com.ralbenor.hdphone.mvp.contract.personal.PersonalCollectContract;
import com.ralbenor.hdphone.mvp.model.personal.PersonalCollectImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;

/**
 * Presenter for collections that defines no requests of its own, only model creation.
 */
public class PersonalCollectPresenterImpl extends PresenterHelper<PersonalCollectContract.IPersonalCollectView,
        PersonalCollectContract.IPersonalCollectModel> implements PersonalCollectContract.IPersonalCollectPresenter {

    @Override
    public void initialize() {
        model = new PersonalCollectImpl();
    }

    /**
     * Constructed with a null context; the base class receives no context to use.
     */
    protected PersonalCollectPresenterImpl() {
        super(null);
    }
}

/*
 * Presenter for the complete-information screen that only assigns CompleteMessageModelImpl as the
 * model inherited from PresenterHelper; it adds no request methods.
 */
package com.ralbenor.module_lease.mvp.presenter;

import com.ralbenor.module_lease.mvp.contract.CompleteMessageContact;
import com.ralbenor.module_lease.mvp.model.CompleteMessageModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;

/**
 * Description :完善信息Presenter
 */

public class CompleteMessagePresenterImpl extends
                PresenterHelper<CompleteMessageContact.ICompleteMessageView,
                CompleteMessageContact.ICompleteMessageModel>
                implements CompleteMessageContact.ICompleteMessagePresenter {
    @Override
    public void initialize() {
        this.model=new CompleteMessageModelImpl();
    }

    /**
     * Protected, and it passes a null context to PresenterHelper, so nothing here has a Context to
     * use.
     */
    protected CompleteMessagePresenterImpl() {
        super(null);
    }
}

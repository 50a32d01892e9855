/*
 * Presenter for the lease certification and information-filling screen that only assigns
 * LeaseCertificationAndFillInfoModelImpl as the model inherited from PresenterHelper; it defines
 * no request methods.
 */
package com.ralbenor.module_lease.mvp.presenter;

import com.ralbenor.module_lease.mvp.contract.LeaseCertificationAndFillInfoContract;
import com.ralbenor.module_lease.mvp.model.LeaseCertificationAndFillInfoModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;

/**
 * Description :租赁认证和完善信息Presenter
 */
public class LeaseCertificationAndFillInfoPresenterImpl extends PresenterHelper<LeaseCertificationAndFillInfoContract.ILeaseCertificationAndFillInfoView,LeaseCertificationAndFillInfoContract.ILeaseCertificationAndFillInfoModel>
                                                        implements LeaseCertificationAndFillInfoContract.ILeaseCertificationAndFillInfoPresenter {
    @Override
    public void initialize() {
        this.model=new LeaseCertificationAndFillInfoModelImpl();
    }

    /**
     * Protected, so only this package or a subclass can create it, and it passes a null context to
     * PresenterHelper.
     */
    protected LeaseCertificationAndFillInfoPresenterImpl() {
        super(null);
    }

}

/*
 * Presenter for the living-body-motion screen; it only creates a LivingBodyMotionModelImpl in
 * initialize and declares no request methods of its own.
 */
package com.ralbenor.module_lease.mvp.presenter;

import com.ralbenor.module_lease.mvp.contract.LivingBodyMotionContract;
import com.ralbenor.module_lease.mvp.model.LivingBodyMotionModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;

public class LivingBodyMotionPresenterImpl extends PresenterHelper<LivingBodyMotionContract.ILivingBodyMotionView, LivingBodyMotionContract.ILivingBodyMotionModel>
        implements LivingBodyMotionContract.ILivingBodyMotionPresenter {


    @Override
    public void initialize() {
        model = new LivingBodyMotionModelImpl();
    }


    protected LivingBodyMotionPresenterImpl() {
        // Passes a null context to PresenterHelper, and being protected it can be built only from
        // this package or a subclass.
        super(null);
    }
}

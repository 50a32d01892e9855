/*
 * Pairs the door-motion view and model contracts with a presenter that only creates
 * DoorMotionModelImpl; its protected constructor passes null as the context.
 */
package com.ralbenor.hdphone.mvp.presenter.order;

import com.ralbenor.hdphone.mvp.contract.order.DoorMotionContract;
import com.ralbenor.hdphone.mvp.model.order.DoorMotionModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;

public class DoorMotionPresenterImpl extends PresenterHelper<DoorMotionContract.IDoorMotionView,
        DoorMotionContract.IDoorMotionModel>
        implements DoorMotionContract.IDoorMotionPresenter {

    @Override
    public void initialize() {
        model = new DoorMotionModelImpl();
    }

    protected DoorMotionPresenterImpl() {
        super(null);
    }
}

package com.ralbenor.hdphone.mvp.presenter.order;

import com.ralbenor.hdphone.mvp.contract.order.CheckLogisticsContract;
import com.ralbenor.hdphone.mvp.model.order.CheckLogisticsModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;

public class CheckLogisticsPresenterImpl
        extends PresenterHelper<CheckLogisticsContract.CheckLogisticsView,
        CheckLogisticsContract.CheckLogisticsModel>
        implements CheckLogisticsContract.CheckLogisticsPresenter {

    @Override
    public void initialize() {
        model = new CheckLogisticsModelImpl();
    }

    /**
     * The constructor is protected and passes a null context, so instances come only from
     * subclasses.
     */
    protected CheckLogisticsPresenterImpl() {
        super(null);
    }
}

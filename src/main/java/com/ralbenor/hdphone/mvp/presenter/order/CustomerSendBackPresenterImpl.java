package com.ralbenor.hdphone.mvp.presenter.order;

import com.ralbenor.hdphone.mvp.contract.order.CustomerSendBackContract;
import com.ralbenor.hdphone.mvp.model.order.CustomerSendBackModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;

public class CustomerSendBackPresenterImpl
        extends PresenterHelper<CustomerSendBackContract.CustomerSendBackView,
        CustomerSendBackContract.CustomerSendBackModel>
        implements CustomerSendBackContract.CustomerSendBackPresenter {

    @Override
    public void initialize() {
        model = new CustomerSendBackModelImpl();
    }

    protected CustomerSendBackPresenterImpl() {
        super(null);
    }
}

/*
 * Presenter for the address screen whose only behaviour is creating AddressModelImpl when
 * initialize() runs.
 */
package com.ralbenor.module_recycle.presenter;

import com.ralbenor.module_recycle.contract.AddressContract;
import com.ralbenor.module_recycle.model.AddressModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;

public class AddressPresenterImpl extends PresenterHelper<AddressContract.IAddressView, AddressContract.IAddressModel> implements AddressContract.IAddressPresenter {

    @Override
    public void initialize() {
        model = new AddressModelImpl();
    }

    /**
     * Protected, and passes null as the context to PresenterHelper.
     */
    protected AddressPresenterImpl() {
        super(null);
    }
}

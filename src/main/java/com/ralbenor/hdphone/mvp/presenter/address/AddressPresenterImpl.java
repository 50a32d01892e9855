/*
 * Presenter for the address contract that binds no view through its constructor and creates its
 * model only when initialize runs.
 */
package com.ralbenor.hdphone.mvp.presenter.address;

import com.ralbenor.hdphone.mvp.contract.address.AddressContract;
import com.ralbenor.hdphone.mvp.model.address.AddressModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;

public class AddressPresenterImpl extends PresenterHelper<AddressContract.IAddressView,
        AddressContract.IAddressModel> implements AddressContract.IAddressPresenter {

    protected AddressPresenterImpl() {
        super(null);
    }

    @Override
    public void initialize() {
        // Until initialize runs, this class does not set the inherited model field.
        model = new AddressModelImpl();
    }
}

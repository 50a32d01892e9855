/*
 * Presenter for the fill-in-address screen that sends no requests of its own. initialize only
 * creates a CustomerFillAddressModelImpl, unless a loaded Robust patch supports the call and runs
 * in its place. The constructor passes the context on to the base helper.
 */
package com.ralbenor.hdphone.mvp.presenter.customer;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.customer.CustomerFillAddressContract;
import com.ralbenor.hdphone.mvp.model.customer.CustomerFillAddressModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Describe : 客服-填写收货地址
 */
public class CustomerFillAddressPresenterImpl extends PresenterHelper<CustomerFillAddressContract.ICustomerFillAddressView, CustomerFillAddressContract.ICustomerFillAddressModel>
        implements CustomerFillAddressContract.ICustomerFillAddressPresenter{
    // Set by the Robust hotfix framework when a patch is loaded
    public static ChangeQuickRedirect changeQuickRedirect;

    public CustomerFillAddressPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        // Returning early skips creating the model here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7700, new Class[0], void.class).isSupported) {
            return;
        }
        model = new CustomerFillAddressModelImpl();
    }
}

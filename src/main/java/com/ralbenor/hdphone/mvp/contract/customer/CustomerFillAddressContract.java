/*
 * Declares the MVP types of the customer fill-address page; all three are empty, so they add
 * nothing to the platform's base presenter, model and view interfaces.
 */
package com.ralbenor.hdphone.mvp.contract.customer;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

public class CustomerFillAddressContract {

    public interface ICustomerFillAddressPresenter extends IBasePresenter<ICustomerFillAddressView> {

    }

    public interface ICustomerFillAddressModel extends IBaseModel {


    }

    public interface ICustomerFillAddressView extends IBaseView {

    }

}

/*
 * Groups three empty interfaces into one contract: a view, a model and a presenter typed to that
 * view, each adding nothing to its platform base interface.
 */
package com.ralbenor.module_recycle.contract;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

public class AddressContract {
    public interface IAddressView extends IBaseView {

    }

    public interface IAddressModel extends IBaseModel {

    }

    public interface IAddressPresenter extends IBasePresenter<IAddressView> {

    }
}

/*
 * Groups the empty model, view and presenter interfaces for address management; each only inherits
 * from the platform base types, and the presenter is bound to the view type.
 */
package com.ralbenor.hdphone.mvp.contract.address;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

/**
 * [功能说明]:地址管理
 */
public class AddressContract {

    public interface IAddressModel extends IBaseModel {
    }

    public interface IAddressView extends IBaseView {
    }

    public interface IAddressPresenter extends IBasePresenter<IAddressView> {
    }
}

/*
 * Declares the address feature's contract: the model exposes four network calls, each returning an
 * RxJava Observable of its response type, and the view adds nothing to IBaseView. The presenter's
 * four methods take the same kind of inputs as the model's four, plus an int requestCode, and
 * return an int instead of an Observable.
 */
package com.ralbenor.module_lease.mvp.contract;

import com.ralbenor.module_lease.entity.AddressListBean;
import com.ralbenor.module_lease.entity.LeaseAddAddressBean;
import com.ralbenor.module_lease.entity.LeaseAddressInfoBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.HashMap;

public class LeaseAddressContract {
    public interface ILeaseAddressModel extends IBaseModel {
        Observable<AddressListBean> getAddressList(String user_id);

        Observable<LeaseAddressInfoBean> getAddressInfo(String addressId);

        /**
         * Both write calls take HashMap rather than Map, so a caller holding another Map
         * implementation has to copy it into a HashMap first. Adding yields a typed
         * LeaseAddAddressBean, while updating yields only a BaseResponse.
         */
        Observable<LeaseAddAddressBean> addAddress(HashMap<String, String> params);

        Observable<BaseResponse> updateAddress(HashMap<String, String> params);
    }

    public interface ILeaseAddressView extends IBaseView {
    }

    public interface ILeaseAddressPresenter extends IBasePresenter<ILeaseAddressView> {

        /**
         * Takes a page_name string, not the user_id that getAddressList in the model receives.
         */
        int requestAddressList(String page_name, int requestCode);

        int requestAddressInfo(String addressId, int requestCode);

        int submitNewAddress(HashMap<String, String> params, int requestCode);

        int submitAddressUpdate(HashMap<String, String> params, int requestCode);
    }
}

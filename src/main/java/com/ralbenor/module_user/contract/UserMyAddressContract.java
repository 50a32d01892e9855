/*
 * Groups the presenter, model and view interfaces for the list of delivery addresses. The
 * presenter starts list, set-default and delete requests from a parameter map and an int reqTag,
 * and each returns an int. The model answers each with an RxJava Observable.
 */
package com.ralbenor.module_user.contract;

import com.ralbenor.module_user.entity.UserAddressListBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 收货地址列表
 */
public class UserMyAddressContract {
    public interface IMyAddressPresenter extends IBasePresenter<IMyAddressView> {
        //Address List
        int requestAddressList(Map<String, String> params, int reqTag);

        //Address Set Default
        int requestAddressSetDefault(Map<String, String> params, int reqTag);

        //Address Delete
        int requestAddressDelete(Map<String, String> params, int reqTag);

    }

    /**
     * The list request yields a UserAddressListBean; the set-default and delete requests yield
     * only a BaseResponse.
     */
    public interface IMyAddressModel extends IBaseModel {
        //Address List
        Observable<UserAddressListBean> getAddressList(Map<String, String> params);

        //Address Set Default
        Observable<BaseResponse> setDefaultAddress(Map<String, String> params);

        //Address Delete
        Observable<BaseResponse> deleteAddress(Map<String, String> params);
    }

    /**
     * Adds nothing to IBaseView.
     */
    public interface IMyAddressView extends IBaseView {
    }
}

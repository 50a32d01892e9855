/*
 * Groups the presenter, model and view interfaces for adding or editing a delivery address. Each
 * presenter method takes a parameter map and an int reqTag and returns an int. The model methods
 * return RxJava Observables: a UserAddressResultBean, a UserAddressProvinceListBean, or a bare
 * BaseResponse.
 */
package com.ralbenor.module_user.contract;

import com.ralbenor.module_user.entity.UserAddressProvinceListBean;
import com.ralbenor.module_user.entity.UserAddressResultBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 新增地址(编辑地址)
 */
public class UserAddressContract {
    public interface IAddressPresenter extends IBasePresenter<IAddressView> {
        //save
        int requestAddressSaveResult(Map<String, String> params, int reqTag);

        //address detail
        int requestAddressDetail(Map<String, String> params, int reqTag);

        //province list
        int requestProvinceList(Map<String, String> params, int reqTag);

        //address delete
        int requestAddressDelete(Map<String, String> params, int reqTag);
    }

    public interface IAddressModel extends IBaseModel {
        //save
        Observable<UserAddressResultBean> getAddressResult(Map<String, String> params);

        /**
         * Yields only a BaseResponse, while getAddressResult and getAddressDetail yield a full
         * UserAddressResultBean.
         */
        Observable<BaseResponse> saveAddress(Map<String, String> params);

        Observable<UserAddressResultBean> getAddressDetail(Map<String, String> params);

        Observable<UserAddressProvinceListBean> getProvinceList(Map<String, String> params);
    }

    /**
     * Declares nothing of its own, so everything it offers comes from IBaseView.
     */
    public interface IAddressView extends IBaseView {
    }
}

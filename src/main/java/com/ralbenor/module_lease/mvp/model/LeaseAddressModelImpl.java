/*
 * Sends the lease address requests for the address screen's presenter. Each method takes a service
 * interface from the HttpServicesFactory singleton, calls one endpoint with the caller's
 * arguments, and composes RxObservableLoader.ioToMain() onto the result. The caller gets back a
 * ready Observable and does its own subscribing. The class has no fields, so the four calls share
 * nothing and may be made in any order.
 */
package com.ralbenor.module_lease.mvp.model;

import com.ralbenor.module_lease.entity.AddressListBean;
import com.ralbenor.module_lease.entity.LeaseAddAddressBean;
import com.ralbenor.module_lease.entity.LeaseAddressInfoBean;
import com.ralbenor.module_lease.mvp.contract.LeaseAddressContract;
import com.ralbenor.module_lease.mvp.service.ILeaseAddressServices;
import com.ralbenor.module_lease.mvp.service.LeaseServices;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;

public class LeaseAddressModelImpl implements LeaseAddressContract.ILeaseAddressModel {


    /**
     * 更新地址接口
     */
    @Override
    public Observable<BaseResponse> updateAddress(HashMap<String, String> map) {
        // The caller's map goes to updateAddress as given, and no keys are added or checked here,
        // so the presenter must supply every field.
        return HttpServicesFactory.getInstance().getServiceByClass(ILeaseAddressServices.class).updateAddress(map).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 添加地址接口
     */
    @Override
    public Observable<LeaseAddAddressBean> addAddress(HashMap<String, String> map) {
        return HttpServicesFactory.getInstance().getServiceByClass(ILeaseAddressServices.class).createAddress(map).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 地址库列表接口
     */
    @Override
    public Observable<AddressListBean> getAddressList(String token) {
        // Unlike the other three methods, this one uses getService instead of getServiceByClass
        // and sends only the token.
        return HttpServicesFactory.getInstance().getService(ILeaseAddressServices.class).getAddressLibrary(token).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 地址库详情接口
     */
    @Override
    public Observable<LeaseAddressInfoBean> getAddressInfo(String addressId) {
        // Detail comes from LeaseServices.getAddress, not ILeaseAddressServices. It is the same
        // endpoint LeaseModelImpl.getAddressInfo calls.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).getAddress(addressId).compose(RxObservableLoader.ioToMain());
    }
}

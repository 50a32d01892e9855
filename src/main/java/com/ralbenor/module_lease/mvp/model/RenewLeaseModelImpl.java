/*
 * Sends the two renewal requests through LeaseServices: placing a renewal order and fetching its
 * confirmation detail. Both forward the caller's map and compose RxObservableLoader.ioToMain(). No
 * state links the two calls, so the caller picks their order.
 */
package com.ralbenor.module_lease.mvp.model;

import com.ralbenor.module_lease.entity.RenewLeaseNotarizeDetailBean;
import com.ralbenor.module_lease.entity.RenewLeaseNotarizeOrderBean;
import com.ralbenor.module_lease.mvp.contract.RenewLeaseContract;
import com.ralbenor.module_lease.mvp.service.LeaseServices;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import io.reactivex.Observable;

import java.util.Map;

public class RenewLeaseModelImpl implements RenewLeaseContract.IRenewLeaseModel {

    /**
     * 下单接口
     */
    @Override
    public Observable<RenewLeaseNotarizeOrderBean> getNotarizeOrder(Map<String, String> map) {
        // Placing the renewal order calls the addRenewOrder endpoint.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).addRenewOrder(map).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 确认接口
     */
    @Override
    public Observable<RenewLeaseNotarizeDetailBean> getNotarizeDetail(Map<String, String> map) {
        // Confirmation detail comes from getRenewConfirmDetail with the map as given.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).getRenewConfirmDetail(map).compose(RxObservableLoader.ioToMain());
    }
}

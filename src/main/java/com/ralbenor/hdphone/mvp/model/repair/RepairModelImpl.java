/*
 * Wraps three repair endpoints of RepairServices as Observables: order details, the list of
 * payment types, and the payment submission. Each method fetches the service from the shared
 * HttpServicesFactory on every call and keeps no state. Each result is composed with
 * RxObservableLoader.ioToMain, so all three share one scheduling setup.
 */
package com.ralbenor.hdphone.mvp.model.repair;

import com.ralbenor.hdphone.mvp.contract.repair.RepairPayContract;
import com.ralbenor.hdphone.mvp.entity.repair.PayTypeBean;
import com.ralbenor.hdphone.mvp.entity.repair.RepairPayBean;
import com.ralbenor.hdphone.mvp.entity.repair.RepairPayInfoBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import io.reactivex.Observable;

import java.util.HashMap;

public class RepairModelImpl implements RepairPayContract.RepairPayModel {
    @Override
    public Observable<RepairPayBean> getRepairPay(String user_id, String order_no) {
        return HttpServicesFactory.getInstance().getServiceByClass(RepairServices.class).getOrderInfo(user_id, order_no)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<PayTypeBean> getPayTypes() {
        return HttpServicesFactory.getInstance().getServiceByClass(RepairServices.class).getPayList()
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<RepairPayInfoBean> getRepairPayInfo(HashMap<String, String> params) {
        // Every entry of params becomes one form field of the pay request, so the caller decides
        // which fields are sent.
        return HttpServicesFactory.getInstance().getServiceByClass(RepairServices.class).payOrder(params)
                .compose(RxObservableLoader.ioToMain());
    }
}

/*
 * Sends the two give-back requests through LeaseGiveBackSureServices: confirming a give-back order
 * and paying for it. Both pass the caller's map through unchanged and compose
 * RxObservableLoader.ioToMain(). The class holds no state, so the caller handles any sequencing
 * between confirming and paying.
 */
package com.ralbenor.module_lease.mvp.model;

import com.ralbenor.module_lease.entity.LeaseSurePayBean;
import com.ralbenor.module_lease.entity.SureGiveBackBean;
import com.ralbenor.module_lease.mvp.contract.LeaseGiveBackSureContract;
import com.ralbenor.module_lease.mvp.service.LeaseGiveBackSureServices;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import io.reactivex.Observable;

import java.util.Map;

public class LeaseGiveBackSureModelImpl implements LeaseGiveBackSureContract.ILeaseGiveBackSureModel {

    /**
     * 确认归还的网络请求
     *
     * @param map 请求参数
     * @return 归还信息
     */
    @Override
    public Observable<SureGiveBackBean> getSureGiveBack(Map<String, String> map) {
        // Calls the confirmGiveBackOrder endpoint, fetched with getServiceByClass.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseGiveBackSureServices.class).confirmGiveBackOrder(map).compose(RxObservableLoader.ioToMain());

    }

    /**
     * 确认支付网络请求
     *
     * @param map 请求参数
     * @return 支付信息
     */
    @Override
    public Observable<LeaseSurePayBean> getSurePay(Map<String, String> map) {
        // Payment goes to the payGiveBack endpoint and yields a LeaseSurePayBean, not the
        // PayInfoBean that LeaseModelImpl's payment calls return.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseGiveBackSureServices.class).payGiveBack(map).compose(RxObservableLoader.ioToMain());
    }
}

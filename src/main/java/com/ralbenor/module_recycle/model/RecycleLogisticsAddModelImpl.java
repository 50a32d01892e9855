/*
 * Supports adding logistics for an order: it fetches the send address, the courier list, the
 * default address and door times, and it submits the chosen address. Reads go to
 * WriteLogisticsServices, while the submit and door-time calls go to RecycleServices. Every method
 * applies the platform ioToMain transformer and keeps no state, so the caller must put everything
 * submitAddress needs into its params.
 */
package com.ralbenor.module_recycle.model;

import com.ralbenor.module_recycle.bean.entity.ExpressBean;
import com.ralbenor.module_recycle.bean.entity.RecycleDefaultAddressBean;
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDoorTimeBean;
import com.ralbenor.module_recycle.bean.entity.RecycleSendAddressBean;
import com.ralbenor.module_recycle.contract.RecycleLogisticsAddContract;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

/**
 * @Filename : RecycleLogisticsAddModelImpl
 * @Package : com.ralbenor.module_recycle.model
 */
public class RecycleLogisticsAddModelImpl implements RecycleLogisticsAddContract.IRecycleLogisticsAddModel {
    @Override
    public Observable<RecycleSendAddressBean> fetchSendAddress(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getServiceByClass(WriteLogisticsServices.class).getSendAddress(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<ExpressBean> fetchExpressList() {
        // The courier list takes no params.
        return HttpServicesFactory.getInstance().getServiceByClass(WriteLogisticsServices.class).getExpressInfo().compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<RecycleDefaultAddressBean> fetchDefaultAddress(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getServiceByClass(WriteLogisticsServices.class).getAddress(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> submitAddress(Map<String, String> params) {
        // Submitting the address calls editEvaluateType on RecycleServices, not a
        // WriteLogisticsServices method.
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleServices.class).editEvaluateType(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<RecycleOrderDoorTimeBean> fetchDoorTime(Map<String, String> params) {
        // Uses the same getServiceClipTime endpoint and RecycleOrderDoorTimeBean type as
        // RecycleCommonCommitOrderModelImpl.fetchDoorTime, so both screens read door times the
        // same way.
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleServices.class).getServiceClipTime(params).compose(RxObservableLoader.ioToMain());
    }
}

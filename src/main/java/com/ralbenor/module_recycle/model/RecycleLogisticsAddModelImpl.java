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
    /**
     * The first three calls use WriteLogisticsServices; the last two use RecycleServices.
     */
    @Override
    public Observable<RecycleSendAddressBean> fetchSendAddress(Map<String, String> params) {
        return HttpServicesFactory.getInstance().createService(WriteLogisticsServices.class).getSendAddress(params).p(RxObservableLoader.ioToMain());
    }

    /**
     * Takes no parameters; loads the express company list.
     */
    @Override
    public Observable<ExpressBean> fetchExpressList() {
        return HttpServicesFactory.getInstance().createService(WriteLogisticsServices.class).getExpressInfo().p(RxObservableLoader.ioToMain());
    }

    /**
     * Loads the user's default address.
     */
    @Override
    public Observable<RecycleDefaultAddressBean> fetchDefaultAddress(Map<String, String> params) {
        return HttpServicesFactory.getInstance().createService(WriteLogisticsServices.class).getAddress(params).p(RxObservableLoader.ioToMain());
    }

    /**
     * Submitting the address calls editEvaluateType on RecycleServices.
     */
    @Override
    public Observable<BaseResponse> submitAddress(Map<String, String> params) {
        return HttpServicesFactory.getInstance().createService(RecycleServices.class).editEvaluateType(params).p(RxObservableLoader.ioToMain());
    }

    /**
     * Same endpoint as RecycleCommonCommitOrderModelImpl.fetchDoorTime.
     */
    @Override
    public Observable<RecycleOrderDoorTimeBean> fetchDoorTime(Map<String, String> params) {
        return HttpServicesFactory.getInstance().createService(RecycleServices.class).getServiceClipTime(params).p(RxObservableLoader.ioToMain());
    }
}

/*
 * Gives the order-commit screen its network calls, each mapping one contract method onto one
 * RecycleServices endpoint. Each returns that cold request with the platform ioToMain transformer
 * applied. The class keeps no state, so the caller decides the order of loading the confirm
 * detail, picking a door time and committing. Subscribing to commitOrder more than once submits
 * the request again.
 */
package com.ralbenor.module_recycle.model;

import com.ralbenor.module_recycle.bean.data.RecBackDialogResp;
import com.ralbenor.module_recycle.bean.data.TrendPopResp;
import com.ralbenor.module_recycle.bean.entity.RecycleCommitOrderResultBean;
import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean;
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDoorTimeBean;
import com.ralbenor.module_recycle.contract.RecycleCommonCommitOrderContract;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import io.reactivex.Observable;

import java.util.Map;

/**
 * @Filename : RecycleCommonCommitOrderModelImpl
 * @Package : com.ralbenor.module_recycle.model
 */
public class RecycleCommonCommitOrderModelImpl implements RecycleCommonCommitOrderContract.IRecycleCommonCommitOrderModel {
    @Override
    public Observable<TrendPopResp> fetchTrendPop(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleServices.class).getTrendPop(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<RecBackDialogResp> fetchBackDialog(Map<String, String> params) {
        // The back dialog comes from the activateStrategy endpoint, not from one named after the
        // dialog.
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleServices.class).activateStrategy(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<RecycleConfirmOrderDetailBean> fetchConfirmDetail(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleServices.class).getConfirmDetail(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<RecycleCommitOrderResultBean> commitOrder(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleServices.class).commitOrder(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<RecycleOrderDoorTimeBean> fetchDoorTime(Map<String, String> params) {
        // Door times come from getServiceClipTime, the same endpoint that
        // RecycleLogisticsAddModelImpl.fetchDoorTime uses.
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleServices.class).getServiceClipTime(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<RecycleOrderDoorTimeBean> fetchDoorTimeAlt(Map<String, String> params) {
        // This alternate door-time source, getVisitTimeLimit, returns the same
        // RecycleOrderDoorTimeBean, so callers can switch between the two without changing how
        // they parse the result.
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleServices.class).getVisitTimeLimit(params).compose(RxObservableLoader.ioToMain());
    }
}

/*
 * Loads an order's logistics track from one of two endpoints that share the
 * RecycleLogisticsProgressBean response, applying the platform ioToMain transformer to each. The
 * caller picks the endpoint: fetchLogisticsProgress reads order/order_track, and
 * fetchLogisticsProgressAlt reads the bindnew variant.
 */
package com.ralbenor.module_recycle.model;

import com.ralbenor.module_recycle.bean.entity.RecycleLogisticsProgressBean;
import com.ralbenor.module_recycle.contract.RecycleLogisticsProgressContract;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import io.reactivex.Observable;

import java.util.Map;

/**
 * @Filename : RecycleLogisticsProgressModelImpl
 * @Package : com.ralbenor.module_recycle.model
 */
public class RecycleLogisticsProgressModelImpl implements RecycleLogisticsProgressContract.IRecycleLogisticsProgressModel {
    @Override
    public Observable<RecycleLogisticsProgressBean> fetchLogisticsProgress(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleLogisticsProgressServices.class).getOrderTrack(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<RecycleLogisticsProgressBean> fetchLogisticsProgressAlt(Map<String, String> params) {
        // The params pass through unchanged; only the path differs from fetchLogisticsProgress.
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleLogisticsProgressServices.class).getBindNewOrderTrack(params).compose(RxObservableLoader.ioToMain());
    }
}

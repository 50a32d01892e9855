/*
 * Fetches data for the logistics screen through two services. The order and after-sale parcel
 * tracks come from CheckLogisticsServices, and both are parsed as CheckLogisticsBean. The recycle
 * model offer comes from the home module's HomeModuleServices. Each method fetches its service
 * from the HttpServicesFactory singleton and composes the Observable with ioToMain.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.contract.order.CheckLogisticsContract;
import com.ralbenor.hdphone.mvp.entity.home.RecycleLocalModelBean;
import com.ralbenor.hdphone.mvp.entity.order.CheckLogisticsBean;
import com.ralbenor.hdphone.mvp.model.home.HomeModuleServices;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Model for the logistics check screen: the order's track, and the recycle offer that the home
 * page's service answers for a phone model.
 */
public class CheckLogisticsModelImpl implements CheckLogisticsContract.CheckLogisticsModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<CheckLogisticsBean> getLogisticsInfo(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(CheckLogisticsServices.class)
                .getLogisticsInfo(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Returns the same bean type as getLogisticsInfo; only the endpoint and its expected keys
     * differ, with after_id in place of order_no.
     */
    @Override
    public Observable<CheckLogisticsBean> getAfterSaleLogistics(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(CheckLogisticsServices.class)
                .getAfterSaleLogistics(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<RecycleLocalModelBean> getRecycleLocalModel(Map<String, String> params) {
        // This borrows the home module's service, so a change to HomeModuleServices.getLocalModel
        // also changes what this screen receives.
        return HttpServicesFactory.getInstance().getService(HomeModuleServices.class)
                .getLocalModel(params)
                .compose(RxObservableLoader.ioToMain());
    }
}

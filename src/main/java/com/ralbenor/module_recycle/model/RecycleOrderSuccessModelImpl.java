/*
 * Loads the data for the recycle order-success screen: the order result, new-user recommendations
 * and new products. Each is one RecycleServices call wrapped with RxObservableLoader.ioToMain().
 * The three calls are independent and share no state.
 */
package com.ralbenor.module_recycle.model;

import com.ralbenor.module_recycle.bean.entity.RecycleNewProductBean;
import com.ralbenor.module_recycle.bean.entity.RecycleNewUserRecommendBean;
import com.ralbenor.module_recycle.bean.entity.RecycleOrderSuccessBean;
import com.ralbenor.module_recycle.contract.RecycleOrderSuccessContract;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import io.reactivex.Observable;

import java.util.Map;

public class RecycleOrderSuccessModelImpl implements RecycleOrderSuccessContract.IRecycleOrderSuccessModel {

    /**
     * Sends the same request as RecycleOrderDetaiModelImpl.getNewProducts.
     */
    @Override
    public Observable<RecycleNewProductBean> getNewProducts(Map<String, String> map) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleServices.class)
                .getRecoveryProductDetail(map)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Forwards the map unchanged to RecycleServices.getNewUserRecommend.
     */
    @Override
    public Observable<RecycleNewUserRecommendBean> getNewUserRecommend(Map<String, String> map) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleServices.class)
                .getNewUserRecommend(map)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Gets the order result from RecycleServices.getReorderDetail, passing param through
     * unchanged.
     */
    @Override
    public Observable<RecycleOrderSuccessBean> getOrderSuccess(Map<String, String> param) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleServices.class)
                .getReorderDetail(param)
                .compose(RxObservableLoader.ioToMain());
    }
}

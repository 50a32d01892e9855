/*
 * Wraps four RecycleServices search calls as Observables for RecycleSearchPresenterImpl, which
 * subscribes to them: hot terms, model search, feedback submission and feedback info. Each method
 * fetches the service from HttpServicesFactory and applies RxObservableLoader.ioToMain(). No state
 * is kept.
 */
package com.ralbenor.module_recycle.model;

import com.ralbenor.module_recycle.bean.entity.RecycleHotSearchBean;
import com.ralbenor.module_recycle.bean.entity.RecycleSearchFeedBackResp;
import com.ralbenor.module_recycle.bean.entity.RecycleSearchModelBean;
import com.ralbenor.module_recycle.contract.RecycleSearchContract;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class RecycleSearchModelImpl implements RecycleSearchContract.IRecycleSearchModel{

    /**
     * Takes no input; getHotSearch is called without parameters.
     */
    @Override
    public Observable<RecycleHotSearchBean> getHotSearch() {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleServices.class)
                .getHotSearch()
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Passes the caller's map unchanged to searchAppModel.
     */
    @Override
    public Observable<RecycleSearchModelBean> getSearchModel(Map<String, String> map) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleServices.class)
                .searchAppModel(map)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Sends the map to feedBackModel; the result is a plain BaseResponse.
     */
    @Override
    public Observable<BaseResponse> feedBackModel(Map<String, String> map) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleServices.class)
                .feedBackModel(map)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Fetches feedback info through RecycleServices.getModelFeedbackInfo.
     */
    @Override
    public Observable<RecycleSearchFeedBackResp> getSearchFeedBack(Map<String, String> map) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleServices.class)
                .getModelFeedbackInfo()
                .compose(RxObservableLoader.ioToMain());
    }
}

/*
 * Implements the model side of the revision-evaluate contract by mapping each call to one request
 * on HomeRevisionEvaluateServices. Every method fetches the service from the HttpServicesFactory
 * singleton and composes RxObservableLoader.ioToMain. Nothing is cached or held, so each call
 * returns a new Observable for the caller to subscribe to.
 */
package com.ralbenor.hdphone.mvp.model.home;

import com.ralbenor.hdphone.mvp.contract.home.HomeRevisionEvaluateContract;
import com.ralbenor.hdphone.mvp.entity.home.HomeRevisionEvaluateContentListBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeRevisionEvaluateFloatBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeRevisionEvaluateTabListBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class HomeRevisionEvaluateModelImpl implements HomeRevisionEvaluateContract.IHomeRevisionEvaluateModel {

    /**
     * The map goes unchanged to getIndexList as query parameters.
     */
    @Override
    public Observable<HomeRevisionEvaluateContentListBean> fetchContentList(Map<String, String> param) {
        return HttpServicesFactory.getInstance().getService(HomeRevisionEvaluateServices.class)
                .getIndexList(param)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * The map becomes the form fields of addLike; the result is a bare BaseResponse.
     */
    @Override
    public Observable<BaseResponse> submitRevisionEvaluate(Map<String, String> param) {
        return HttpServicesFactory.getInstance().getService(HomeRevisionEvaluateServices.class)
                .addLike(param)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * The float data and tab list requests take no parameters.
     */
    @Override
    public Observable<HomeRevisionEvaluateFloatBean> fetchFloatInfo() {
        return HttpServicesFactory.getInstance().getService(HomeRevisionEvaluateServices.class)
                .getFloatData()
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<HomeRevisionEvaluateTabListBean> fetchTabList() {
        return HttpServicesFactory.getInstance().getService(HomeRevisionEvaluateServices.class)
                .getTabList()
                .compose(RxObservableLoader.ioToMain());
    }
}

/*
 * Implements the seckill search and remind model by passing each call to one Retrofit endpoint and
 * composing the result with RxObservableLoader.ioToMain(). Most calls go to SecondKillServices and
 * one goes to ProductServices. The methods share no state and may be called in any order. Each
 * request runs when its Observable is subscribed.
 */
package com.ralbenor.hdphone.mvp.model.product;

import com.ralbenor.hdphone.mvp.contract.product.SeckillSearchAndRemindContract;
import com.ralbenor.hdphone.mvp.entity.product.SeckillRecommendListBean;
import com.ralbenor.hdphone.mvp.entity.product.SeckillSearchAndRemindResultBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class SeckillSearchAndRemindModelImpl implements SeckillSearchAndRemindContract.ISeckillSearchAndRemindModel {
    /**
     * Returns SecondKillServices.getRemindList for the given map.
     */
    @Override
    public Observable<SeckillSearchAndRemindResultBean> fetchSearchResult(Map<String, String> paramMaps) {
        return HttpServicesFactory.getInstance()
                .getService(SecondKillServices.class)
                .getRemindList(paramMaps)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Sends the map to SecondKillServices.cancelFailureRemind.
     */
    @Override
    public Observable<BaseResponse> submitRemindAdd(Map<String, String> paramMaps) {
        return HttpServicesFactory.getInstance()
                .getService(SecondKillServices.class)
                .cancelFailureRemind(paramMaps)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Posts the map as form fields to ProductServices.setRemind, which is "api/panic/set_remind"
     * under "urlname:activity".
     */
    @Override
    public Observable<BaseResponse> submitRemindCancel(Map<String, String> paramMaps) {
        return HttpServicesFactory.getInstance()
                .getService(ProductServices.class)
                .setRemind(paramMaps)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Both this method and fetchTodayRecommend yield SeckillRecommendListBean. This one sends the
     * map to getAutomatedKeywords, while fetchTodayRecommend calls getSearchRecommend with no
     * parameters.
     */
    @Override
    public Observable<SeckillRecommendListBean> fetchRecommendList(Map<String, String> paramMaps) {
        return HttpServicesFactory.getInstance()
                .getServiceByClass(SecondKillServices.class)
                .getAutomatedKeywords(paramMaps)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<SeckillRecommendListBean> fetchTodayRecommend() {
        return HttpServicesFactory.getInstance()
                .getServiceByClass(SecondKillServices.class)
                .getSearchRecommend()
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Sends the map to SecondKillServices.cancelRemind.
     */
    @Override
    public Observable<BaseResponse> submitRemindToggle(Map<String, String> paramMaps) {
        return HttpServicesFactory.getInstance()
                .getService(SecondKillServices.class)
                .cancelRemind(paramMaps)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Returns the same bean type as fetchSearchResult, but fetches it through
     * SecondKillServices.searchProducts.
     */
    @Override
    public Observable<SeckillSearchAndRemindResultBean> fetchRemindResult(Map<String, String> paramMaps) {
        return HttpServicesFactory.getInstance()
                .getServiceByClass(SecondKillServices.class)
                .searchProducts(paramMaps)
                .compose(RxObservableLoader.ioToMain());
    }
}

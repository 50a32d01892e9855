/*
 * Loads the seckill list by firing the date-list and product-list requests with the same parameter
 * map and pairing their replies. It then copies the date list's activity info into the product
 * list. Only the merged product bean reaches the caller. The set-remind and cancel-remind calls
 * pass straight through to SecondKillListServices.
 */
package com.ralbenor.hdphone.mvp.model.product;

import com.ralbenor.hdphone.mvp.contract.product.SecondKillFragmentContract;
import com.ralbenor.hdphone.mvp.entity.product.SecondKillBean;
import com.ralbenor.hdphone.mvp.entity.product.SecondKillListBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class SecondKillListModelImpl implements SecondKillFragmentContract.SecondKillListModel {
    @Override
    public Observable<BaseResponse> submitAlertSet(Map<String, String> paramMaps) {
        return HttpServicesFactory.getInstance()
                .getService(SecondKillListServices.class)
                .setRemind(paramMaps)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<SecondKillListBean> fetchSecondKillList(Map<String, String> paramMaps) {
        // Both requests get the same map, so a key meant for one endpoint is also sent to the
        // other.
        return zipSecondKillLists(HttpServicesFactory.getInstance()
                        .getService(SecondKillListServices.class)
                        .getDateList(paramMaps),
                HttpServicesFactory.getInstance()
                        .getService(SecondKillListServices.class)
                        .getProductList(paramMaps));
    }

    @SuppressWarnings("unchecked")
    private Observable zipSecondKillLists(Observable<SecondKillBean> dateObservable, Observable<SecondKillListBean> productObservable) {
        // zip waits for one reply from each source and merges them as a pair. An error from either
        // source ends the whole stream. ioToMain is applied once, to the zipped result.
        return Observable.zip(dateObservable,
                productObservable,
                (data, product) -> mergeSecondKillBeans(data, product)
        ).compose(RxObservableLoader.ioToMain());
    }

    private SecondKillListBean mergeSecondKillBeans(SecondKillBean data, SecondKillListBean product) throws Exception {
        return mergeActivityInfo(data, product);
    }

    //把日期列表里的活动信息合并到商品列表中
    private SecondKillListBean mergeActivityInfo(SecondKillBean data, SecondKillListBean product) {
        if (product == null || product.getData() == null || data == null || data.getData() == null){
            // A null here never reaches the caller as a value: RxJava 2 rejects a null from the
            // zip function and ends the stream with a NullPointerException.
            return null;
        }
        if (data.getData().getActivity_info() != null){
            // Activity info is overwritten only when the date list has some; otherwise the product
            // list keeps its own.
            product.getData().setActivity_info(data.getData().getActivity_info());
        }
        return product;
    }

    @Override
    public Observable<BaseResponse> submitAlertCancel(Map<String, String> paramMaps) {
        return HttpServicesFactory.getInstance()
                .getService(SecondKillListServices.class)
                .cancelRemind(paramMaps)
                .compose(RxObservableLoader.ioToMain());
    }
}

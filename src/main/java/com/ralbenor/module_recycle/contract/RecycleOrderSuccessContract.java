/*
 * Declares the interfaces for an order-success screen. The model has three Observable calls, each
 * taking a String map body, and the presenter has one request method for each model call.
 */
package com.ralbenor.module_recycle.contract;

import com.ralbenor.module_recycle.bean.entity.RecycleNewProductBean;
import com.ralbenor.module_recycle.bean.entity.RecycleNewUserRecommendBean;
import com.ralbenor.module_recycle.bean.entity.RecycleOrderSuccessBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 回收订单contract
 */
public class RecycleOrderSuccessContract {
    public interface IRecycleOrderSuccessView extends IBaseView {

    }

    public interface IRecycleOrderSuccessModel extends IBaseModel {
        Observable<RecycleOrderSuccessBean> getOrderSuccess(Map<String, String> body);

        Observable<RecycleNewUserRecommendBean> getNewUserRecommend(Map<String, String> body);

        Observable<RecycleNewProductBean> getNewProducts(Map<String, String> body);
    }

    /**
     * Each method takes a body and a requestCode and returns an int, following the same request-id
     * pattern as the order detail presenter.
     */
    public interface IRecycleOrderSuccessPresenter extends IBasePresenter<IRecycleOrderSuccessView> {
        int requestOrderSuccess(Map<String, String> body, int requestCode);

        int requestNewProducts(Map<String, String> body, int requestCode);

        int requestNewUserRecommend(Map<String, String> body, int requestCode);
    }
}

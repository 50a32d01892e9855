/*
 * Defines the after-sale list page's MVP interfaces, where only the model declares calls: loading
 * the list and cancelling a request, each taking its query as a string map and answering with an
 * RxJava Observable.
 */
package com.ralbenor.hdphone.mvp.contract.order;

import com.ralbenor.hdphone.mvp.entity.order.AfterSaleListBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 售后列表
 */

public class AfterSaleListContract {
    public interface AfterSaleListView extends IBaseView {
    }

    public interface AfterSaleListPresenter extends IBasePresenter<AfterSaleListView> {
    }

    public interface AfterSaleListModel extends IBaseModel {
        Observable<AfterSaleListBean> getAfterSaleList(Map<String, String> params);

        /**
         * Answers with the plain BaseResponse, with no typed payload.
         */
        Observable<BaseResponse> cancelAfterSale(Map<String, String> params);
    }
}

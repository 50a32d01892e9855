/*
 * Declares an exchange-order list contract. The model lists orders, fetches cancel information and
 * sends two kinds of cancel request as Observables. The presenter has four methods that each take
 * a parameter map and a request id and return an int.
 */
package com.ralbenor.module_recycle.contract;

import com.ralbenor.module_recycle.bean.entity.RecycleCancelBean;
import com.ralbenor.module_recycle.bean.entity.RecycleCancelOrderBean;
import com.ralbenor.module_recycle.bean.entity.RecycleExchangeOrderListResp;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class RecycleExchangeOrderListContract {
    public interface IRecycleExchangeOrderListView extends IBaseView {

    }

    public interface IRecycleExchangeOrderListModel extends IBaseModel {

        Observable<RecycleExchangeOrderListResp> fetchExchangeOrderList(Map<String, String> params);

        /**
         * Both this method and cancelOrderRequest take a parameter map, but they differ in reply
         * type: RecycleCancelBean versus a plain BaseResponse.
         */
        Observable<RecycleCancelBean> cancelExchangeOrder(Map<String, String> cancelRespParams);

        /**
         * This is the only model call with no parameters, although loadCancelOrderInfo still
         * receives a parameter map.
         */
        Observable<RecycleCancelOrderBean> fetchCancelOrderInfo();

        Observable<BaseResponse> cancelOrderRequest(Map<String, String> params);
    }

    public interface IRecycleExchangeOrderListPresenter extends IBasePresenter<IRecycleExchangeOrderListView> {


        int loadExchangeOrderList(Map<String, String> params, int requestId);

        int loadCancelOrderInfo(Map<String, String> params, int requestId);

        int loadOrderListPage(Map<String, String> params, int requestId);

        int confirmCancelOrder(Map<String, String> params, int requestId);
    }
}

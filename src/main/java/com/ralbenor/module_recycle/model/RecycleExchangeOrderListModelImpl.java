/*
 * Backs the trade-in order list: it loads orders, fetches cancel reasons and offers two kinds of
 * cancellation. Each method delegates to one RecycleExchangeOrderListServices method and applies
 * the platform ioToMain transformer. No state is held here, so any choice the user makes must
 * travel in the params maps.
 */
package com.ralbenor.module_recycle.model;

import com.ralbenor.module_recycle.bean.entity.RecycleCancelBean;
import com.ralbenor.module_recycle.bean.entity.RecycleCancelOrderBean;
import com.ralbenor.module_recycle.bean.entity.RecycleExchangeOrderListResp;
import com.ralbenor.module_recycle.contract.RecycleExchangeOrderListContract;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

/**
 * @Filename : RecycleExchangeOrderListModelImpl
 * @Package : com.ralbenor.module_recycle.model
 */
public class RecycleExchangeOrderListModelImpl implements RecycleExchangeOrderListContract.IRecycleExchangeOrderListModel {
    @Override
    public Observable<RecycleCancelBean> cancelExchangeOrder(Map<String, String> params) {
        // Cancels through a GET on order/cancel_order, so params go into the query string.
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleExchangeOrderListServices.class).cancelOrder(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> cancelOrderRequest(Map<String, String> params) {
        // cancelSendBack posts params as a form body and returns only a BaseResponse.
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleExchangeOrderListServices.class).cancelSendBack(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<RecycleCancelOrderBean> fetchCancelOrderInfo() {
        // Takes no params, because the cancel-list request carries none.
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleExchangeOrderListServices.class).getCancelList().compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<RecycleExchangeOrderListResp> fetchExchangeOrderList(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleExchangeOrderListServices.class).getOrderList(params).compose(RxObservableLoader.ioToMain());
    }
}

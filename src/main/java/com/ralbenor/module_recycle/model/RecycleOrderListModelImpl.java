/*
 * Supplies the recycle order-list screen with Observables for the order list, the list tabs, the
 * cancel-reason list and order cancellation. Each method requests RecycleOrderListServices from
 * HttpServicesFactory, calls one endpoint and applies RxObservableLoader.ioToMain(). No state is
 * held, so calls can come in any order.
 */
package com.ralbenor.module_recycle.model;

import com.ralbenor.module_recycle.bean.entity.RecycleCancelBean;
import com.ralbenor.module_recycle.bean.entity.RecycleCancelOrderBean;
import com.ralbenor.module_recycle.bean.entity.RecycleOrderListBean;
import com.ralbenor.module_recycle.bean.entity.RecycleOrderTabListBean;
import com.ralbenor.module_recycle.contract.RecycleOrderListContract;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import io.reactivex.Observable;

import java.util.Map;

public class RecycleOrderListModelImpl implements RecycleOrderListContract.IRecycleOrderListModel {
    /**
     * The caller's params map becomes the query string of order/rec_order_list unchanged.
     */
    @Override
    public Observable<RecycleOrderListBean> getOrderList(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleOrderListServices.class)
                .getRecOrderList(params).compose(RxObservableLoader.ioToMain());
    }

    /**
     * Makes the same order/cancel_list request as RecycleOrderDetaiModelImpl.getCancelOrderInfo,
     * but through RecycleOrderListServices.
     */
    @Override
    public Observable<RecycleCancelOrderBean> getCancelOrderInfo() {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleOrderListServices.class).getCancelList().compose(RxObservableLoader.ioToMain());
}

	/**
	 * Reads /order/reorder_tab. The leading slash resolves the path from the host root.
	 */
	@Override
    public Observable<RecycleOrderTabListBean> getOrderTabList(Map<String, String> map) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleOrderListServices.class)
                .getReorderTab(map)
                .compose(RxObservableLoader.ioToMain());
    }@Override
    public Observable<RecycleCancelBean> cancelOrder(Map<String, String> map) {
        // Cancels with a GET on order/cancel_order, the same path RecycleOrderDetaiServices uses,
        // with the map as query parameters.
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleOrderListServices.class).cancelOrder(map).compose(RxObservableLoader.ioToMain());
    }
}

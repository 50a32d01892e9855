/*
 * Groups the view, model and presenter interfaces for an order list screen. The model returns the
 * order list, the tab list, cancel-order info and a cancel call as Observables.
 */
package com.ralbenor.module_recycle.contract;

import com.ralbenor.module_recycle.bean.entity.RecycleCancelBean;
import com.ralbenor.module_recycle.bean.entity.RecycleCancelOrderBean;
import com.ralbenor.module_recycle.bean.entity.RecycleOrderListBean;
import com.ralbenor.module_recycle.bean.entity.RecycleOrderTabListBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 回收订单列表contract
 */
public class RecycleOrderListContract {
    /**
     * Adds no callbacks of its own beyond IBaseView.
     */
    public interface IRecycleOrderListView extends IBaseView {

    }

    public interface IRecycleOrderListModel extends IBaseModel {
        Observable<RecycleOrderListBean> getOrderList(Map<String, String> body);

        /**
         * The only call here that takes no body.
         */
        Observable<RecycleCancelOrderBean>  getCancelOrderInfo();

        Observable<RecycleOrderTabListBean> getOrderTabList(Map<String, String> body);

        Observable<RecycleCancelBean> cancelOrder(Map<String, String> body);
    }

    /**
     * Declares no request methods, so a presenter for this list gets only what IBasePresenter
     * declares.
     */
    public interface IRecycleOrderListPresenter extends IBasePresenter<IRecycleOrderListView> {

    }
}

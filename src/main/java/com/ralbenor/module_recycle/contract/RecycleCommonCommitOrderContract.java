/*
 * Declares an order-commit contract. The model has six Observable calls, all taking a string
 * parameter map. The presenter has six methods pairing one-to-one with those calls, each taking
 * the same map plus a request id and returning an int.
 */
package com.ralbenor.module_recycle.contract;

import com.ralbenor.module_recycle.bean.data.RecBackDialogResp;
import com.ralbenor.module_recycle.bean.data.TrendPopResp;
import com.ralbenor.module_recycle.bean.entity.RecycleCommitOrderResultBean;
import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean;
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDoorTimeBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class RecycleCommonCommitOrderContract {
    public interface IRecycleCommonCommitOrderView extends IBaseView {

    }

    public interface IRecycleCommonCommitOrderModel extends IBaseModel {

        Observable<TrendPopResp> fetchTrendPop(Map<String, String> params);

        Observable<RecBackDialogResp> fetchBackDialog(Map<String, String> params);

        Observable<RecycleConfirmOrderDetailBean> fetchConfirmDetail(Map<String, String> params);

        Observable<RecycleCommitOrderResultBean> commitOrder(Map<String, String> params);

        Observable<RecycleOrderDoorTimeBean> fetchDoorTime(Map<String, String> params);

        /**
         * Returns the same RecycleOrderDoorTimeBean as fetchDoorTime, so the response type alone
         * does not distinguish the two replies.
         */
        Observable<RecycleOrderDoorTimeBean> fetchDoorTimeAlt(Map<String, String> params);
    }

    public interface IRecycleCommonCommitOrderPresenter extends IBasePresenter<IRecycleCommonCommitOrderView> {

        int loadTrendPop(Map<String, String> params, int requestId);

        int loadBackDialog(Map<String, String> params, int requestId);

        int loadConfirmDetail(Map<String, String> params, int requestId);

        /**
         * Pairs with commitOrder, which answers with RecycleCommitOrderResultBean instead of a
         * detail bean.
         */
        int submitCommitOrder(Map<String, String> params, int requestId);

        int loadDoorTime(Map<String, String> params, int requestId);

        int loadDoorTimeAlt(Map<String, String> params, int requestId);
    }
}

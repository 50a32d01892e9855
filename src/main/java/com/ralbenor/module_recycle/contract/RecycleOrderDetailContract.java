/*
 * Declares the three interfaces that the order detail screen's view, model and presenter
 * implement, nested inside a holder class that has no members of its own. The model side returns
 * each backend call as an RxJava Observable of a typed response. The presenter side has exactly
 * one request method for each model call, and each takes a requestCode and returns an int.
 * RecycleOrderDetailPresenterImpl connects the two sides by subscribing to the model Observable
 * that matches each request method.
 */
package com.ralbenor.module_recycle.contract;

import com.ralbenor.module_recycle.base.IBaseRecView;
import com.ralbenor.module_recycle.bean.data.QueryCreditOrderResp;
import com.ralbenor.module_recycle.bean.data.RecWXScoreSignResp;
import com.ralbenor.module_recycle.bean.entity.ExpressBean;
import com.ralbenor.module_recycle.bean.entity.RecycleApplyNegotiateBean;
import com.ralbenor.module_recycle.bean.entity.RecycleCancelBean;
import com.ralbenor.module_recycle.bean.entity.RecycleCancelOrderBean;
import com.ralbenor.module_recycle.bean.entity.RecycleDetailRecommendBean;
import com.ralbenor.module_recycle.bean.entity.RecycleNewProductBean;
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDetaiBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 回收订单详情contract
 */
public class RecycleOrderDetailContract {
    /**
     * Declares nothing beyond IBaseRecView, so every callback the detail screen receives comes
     * from that base interface.
     */
    public interface IRecycleOrderDetailView extends IBaseRecView {

    }

    /**
     * All but getExpress and getCancelOrderInfo take their request parameters as a
     * String-to-String map body; the calls typed as BaseResponse carry no payload beyond that base
     * type.
     */
    public interface IRecycleOrderDetailModel extends IBaseModel {
        Observable<ExpressBean> getExpress();

        Observable<RecycleCancelOrderBean> getCancelOrderInfo();

        Observable<RecycleApplyNegotiateBean> applyNegotiate(Map<String, String> body);

        Observable<QueryCreditOrderResp> getCreditOrder(Map<String, String> body);

        Observable<RecycleDetailRecommendBean> getDetailRecommend(Map<String, String> body);

        Observable<RecycleCancelBean> getCancelInfo(Map<String, String> body);

        Observable<BaseResponse> deleteOrder(Map<String, String> body);

        Observable<BaseResponse> refreshOrder(Map<String, String> body);

        Observable<BaseResponse> removeOrder(Map<String, String> body);

        Observable<BaseResponse> confirmOrder(Map<String, String> body);

        Observable<RecycleNewProductBean> getNewProducts(Map<String, String> body);

        Observable<BaseResponse> appealOrder(Map<String, String> body);

        Observable<RecycleCancelBean> cancelOrder(Map<String, String> body);

        Observable<RecWXScoreSignResp> getScoreSign(Map<String, String> body);

        Observable<RecycleOrderDetaiBean> getOrderDetail(Map<String, String> body);

        Observable<BaseResponse> remindOrder(Map<String, String> body);

        Observable<BaseResponse> submitOrder(Map<String, String> body);

        Observable<BaseResponse> submitCancelReason(Map<String, String> body);

        Observable<BaseResponse> updateOrderInfo(Map<String, String> body);
    }

    /**
     * In RecycleOrderDetailPresenterImpl, the int returned is the ProgressObserver's request id,
     * or the passed requestCode when a guarded method finds no model.
     */
    public interface IRecycleOrderDetailPresenter extends IBasePresenter<IRecycleOrderDetailView> {
        int requestOrderUpdate(Map<String, String> body, int requestCode);

        int requestOrderSubmit(Map<String, String> body, int requestCode);

        int requestOrderDetail(Map<String, String> body, int requestCode);

        int requestOrderConfirm(Map<String, String> body, int requestCode);

        int requestOrderCancelReason(Map<String, String> body, int requestCode);

        int requestOrderRefresh(Map<String, String> body, int requestCode);

        int requestDetailRecommend(Map<String, String> body, int requestCode);

        int requestCreditOrder(Map<String, String> body, int requestCode);

        int requestScoreSign(Map<String, String> body, int requestCode);

        int requestCancelInfo(Map<String, String> body, int requestCode);

        /**
         * Takes only a requestCode because getExpress takes no body; requestCancelOrderInfo
         * follows the same shape.
         */
        int requestExpress(int requestCode);

        int requestNegotiate(Map<String, String> body, int requestCode);

        int requestNewProducts(Map<String, String> body, int requestCode);

        int requestCancelOrderInfo(int requestCode);

        int requestOrderRemind(Map<String, String> body, int requestCode);

        int requestOrderAppeal(Map<String, String> body, int requestCode);

        int requestOrderDelete(Map<String, String> body, int requestCode);

        int requestCancelOrder(Map<String, String> body, int requestCode);

        int requestRemoveOrder(Map<String, String> body, int requestCode);
    }
}

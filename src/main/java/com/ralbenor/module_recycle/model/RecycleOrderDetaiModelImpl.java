/*
 * Gives the recycle order-detail screen one Observable-returning method per backend call, and each
 * method is a thin wrapper. It requests a service interface by class from HttpServicesFactory's
 * shared instance, calls one endpoint with the caller's map, and applies
 * RxObservableLoader.ioToMain() before returning the stream. No state is kept between calls, so
 * the methods can be used in any order. Most calls go to RecycleOrderDetaiServices; some go to
 * RecycleServices, RecycleCommentServices or WriteLogisticsServices.
 */
package com.ralbenor.module_recycle.model;

import com.ralbenor.module_recycle.bean.data.QueryCreditOrderResp;
import com.ralbenor.module_recycle.bean.data.RecWXScoreSignResp;
import com.ralbenor.module_recycle.bean.entity.ExpressBean;
import com.ralbenor.module_recycle.bean.entity.RecycleApplyNegotiateBean;
import com.ralbenor.module_recycle.bean.entity.RecycleCancelBean;
import com.ralbenor.module_recycle.bean.entity.RecycleCancelOrderBean;
import com.ralbenor.module_recycle.bean.entity.RecycleDetailRecommendBean;
import com.ralbenor.module_recycle.bean.entity.RecycleNewProductBean;
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDetaiBean;
import com.ralbenor.module_recycle.contract.RecycleOrderDetailContract;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Holds no fields, so one instance can serve any number of calls, and each returned Observable
 * stands for its own request.
 */
public class RecycleOrderDetaiModelImpl implements RecycleOrderDetailContract.IRecycleOrderDetailModel {

    /**
     * Sends the map as form fields to order/machine_account_password_submit through
     * RecycleOrderDetaiServices.submitMachineAccountPassword. Retrofit does not accept a null map,
     * a null key or a null value.
     */
    @Override
    public Observable<BaseResponse> submitCancelReason(Map<String, String> map) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleOrderDetaiServices.class)
                .submitMachineAccountPassword(map)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * confirmDefaultEvaluate is a GET on bindnew/order/confirm_default_evaluate, so the map's
     * entries go into the URL query string and no form body is sent.
     */
    @Override
    public Observable<BaseResponse> confirmOrder(Map<String, String> map) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleOrderDetaiServices.class)
                .confirmDefaultEvaluate(map)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Uses RecycleServices.editEvaluateType, not the order-detail service, and passes the map
     * through unchanged.
     */
    @Override
    public Observable<BaseResponse> submitOrder(Map<String, String> map) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleServices.class)
                .editEvaluateType(map)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Makes the same RecycleServices.getRecoveryProductDetail call as
     * RecycleOrderSuccessModelImpl.getNewProducts, so both screens receive the same
     * RecycleNewProductBean.
     */
    @Override
    public Observable<RecycleNewProductBean> getNewProducts(Map<String, String> map) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleServices.class)
                .getRecoveryProductDetail(map)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Forwards the map unchanged to RecycleServices.submitMachineAbnormal.
     */
    @Override
    public Observable<BaseResponse> appealOrder(Map<String, String> map) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleServices.class)
                .submitMachineAbnormal(map)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Loads RecycleOrderDetaiBean from order/rec_order_detail with a GET, using the map as query
     * parameters.
     */
    @Override
    public Observable<RecycleOrderDetaiBean> getOrderDetail(Map<String, String> map) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleOrderDetaiServices.class)
                .getRecOrderDetail(map)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Posts form fields to api/order/modify_order_address. This is the only call in this class
     * whose endpoint is tagged with the user_order urlname header instead of recycle.
     */
    @Override
    public Observable<BaseResponse> remindOrder(Map<String, String> map) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleOrderDetaiServices.class)
                .modifyOrderAddress(map)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Posts form fields to /pay_score/create_order. Because the path starts with a slash, Retrofit
     * resolves it from the host root and drops any path part of the base URL.
     */
    @Override
    public Observable<RecWXScoreSignResp> getScoreSign(Map<String, String> queryMap) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleOrderDetaiServices.class)
                .getScoreSign(queryMap)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Cancels with a GET on order/cancel_order, so the map's entries go into the query string.
     */
    @Override
    public Observable<RecycleCancelBean> cancelOrder(Map<String, String> map) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleOrderDetaiServices.class)
                .cancelOrder(map)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Sends the params map to RecycleCommentServices.commentReorder.
     */
    @Override
    public Observable<BaseResponse> updateOrderInfo(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleCommentServices.class)
                .commentReorder(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Posts the map as form fields to /order/add_remarks.
     */
    @Override
    public Observable<BaseResponse> deleteOrder(Map<String, String> map) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleOrderDetaiServices.class)
                .addRemarks(map)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Posts the map as form fields to order/delete_order.
     */
    @Override
    public Observable<BaseResponse> removeOrder(Map<String, String> map) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleOrderDetaiServices.class)
                .deleteOrder(map)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Posts the map as form fields to order/cancel_send_back.
     */
    @Override
    public Observable<BaseResponse> refreshOrder(Map<String, String> map) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleOrderDetaiServices.class)
                .cancelSendBack(map)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Reads recommendations from /api/recommend/guess, whose endpoint carries the urlname:product
     * header rather than recycle.
     */
    @Override
    public Observable<RecycleDetailRecommendBean> getDetailRecommend(Map<String, String> map) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleOrderDetaiServices.class)
                .getRecommendGuess(map)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Posts form fields to order/apply_negotiate and emits a RecycleApplyNegotiateBean.
     */
    @Override
    public Observable<RecycleApplyNegotiateBean> applyNegotiate(Map<String, String> map) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleOrderDetaiServices.class)
                .applyNegotiate(map)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * GET on /pay_score/query_order with params as the query string. Like getScoreSign, its path
     * starts with a slash and so resolves from the host root.
     */
    @Override
    public Observable<QueryCreditOrderResp> getCreditOrder(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleOrderDetaiServices.class)
                .queryCreditOrder(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Takes no input: WriteLogisticsServices.getExpressInfo is called with no arguments.
     */
    @Override
    public Observable<ExpressBean> getExpress() {
        return HttpServicesFactory.getInstance().getServiceByClass(WriteLogisticsServices.class).getExpressInfo().compose(RxObservableLoader.ioToMain());
    }

    /**
     * Fetches order/cancel_list with no parameters. RecycleOrderListModelImpl.getCancelOrderInfo
     * requests the same path through its own service interface.
     */
    @Override
    public Observable<RecycleCancelOrderBean> getCancelOrderInfo() {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleOrderDetaiServices.class).getCancelList().compose(RxObservableLoader.ioToMain());
    }

    /**
     * Posts the map as form fields to order/update_cancel_reason and emits the same
     * RecycleCancelBean type that cancelOrder returns.
     */
    @Override
    public Observable<RecycleCancelBean> getCancelInfo(Map<String, String> map) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleOrderDetaiServices.class).updateCancelReason(map).compose(RxObservableLoader.ioToMain());
    }
}

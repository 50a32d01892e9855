/*
 * Model behind the order list. Each method asks HttpServicesFactory for OrderListServices,
 * forwards the caller's map unchanged and passes the result through the ioToMain transformer. Two
 * methods, payOrder and getReturnMoney, obtain the service through getServiceByClass instead of
 * getService. As in the detail model, most contract method names differ from the service calls
 * they reach, as recorded below.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.contract.order.OrderListContract;
import com.ralbenor.hdphone.mvp.entity.order.ConfirmChangeProductBean;
import com.ralbenor.hdphone.mvp.entity.order.OrderListBean;
import com.ralbenor.hdphone.mvp.entity.order.PutProgressBean;
import com.ralbenor.hdphone.mvp.entity.order.ReturnMoneyBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class OrderListModelImpl implements OrderListContract.IOrderListModel {


    /**
     * Served by remindDeliverGoods.
     */
    @Override
    public Observable<BaseResponse> deleteOrder(Map<String, String> requestBody) {
        return HttpServicesFactory.getInstance().getService(OrderListServices.class)
                .remindDeliverGoods(requestBody)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Served by deleteZljOrder.
     */
    @Override
    public Observable<BaseResponse> cancelOrder(Map<String, String> requestBody) {
        return HttpServicesFactory.getInstance().getService(OrderListServices.class)
                .deleteZljOrder(requestBody)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Served by confirmZljReceipt.
     */
    @Override
    public Observable<BaseResponse> refundOrder(Map<String, String> requestBody) {
        return HttpServicesFactory.getInstance().getService(OrderListServices.class)
                .confirmZljReceipt(requestBody)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Served by applyRefund, reached through getServiceByClass. Whatever getServiceByClass does
     * differently from getService applies only here and in getReturnMoney.
     */
    @Override
    public Observable<BaseResponse> payOrder(Map<String, String> zljApplyRefundReq) {
        return HttpServicesFactory.getInstance().getServiceByClass(OrderListServices.class)
                .applyRefund(zljApplyRefundReq)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Served by modifyOrderAddress; the map is named for an address-change request.
     */
    @Override
    public Observable<BaseResponse> confirmReceipt(Map<String, String> zljModifyOrderAddressReq) {
        return HttpServicesFactory.getInstance().getService(OrderListServices.class)
                .modifyOrderAddress(zljModifyOrderAddressReq)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Served by cancelZljOrder.
     */
    @Override
    public Observable<BaseResponse> applyReturn(Map<String, String> zljCancelOrderReq) {
        return HttpServicesFactory.getInstance().getService(OrderListServices.class)
                .cancelZljOrder(zljCancelOrderReq)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Served by refundZljOrder, reached through getServiceByClass; the reply is parsed into
     * ReturnMoneyBean.
     */
    @Override
    public Observable<ReturnMoneyBean> getReturnMoney(Map<String, String> zljApplyRefundV2Req) {
        return HttpServicesFactory.getInstance().getServiceByClass(OrderListServices.class)
                .refundZljOrder(zljApplyRefundV2Req)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Served by confirmExchangeProduct, parsed into ConfirmChangeProductBean.
     */
    @Override
    public Observable<ConfirmChangeProductBean> getConfirmChangeProduct(Map<String, String> zljConfirmExchangeProductReq) {
        return HttpServicesFactory.getInstance().getService(OrderListServices.class)
                .confirmExchangeProduct(zljConfirmExchangeProductReq)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Passes the caller's map to getZljOrderList and returns the parsed OrderListBean.
     */
    @Override
    public Observable<OrderListBean> getOrderList(Map<String, String> stringObjectHashMap) {
        return HttpServicesFactory.getInstance().getService(OrderListServices.class)
                .getZljOrderList(stringObjectHashMap)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Served by notifyZljDeliver, parsed into PutProgressBean.
     */
    @Override
    public Observable<PutProgressBean> getProgress(Map<String, String> zljNotifyDeliverReq) {
        return HttpServicesFactory.getInstance().getService(OrderListServices.class)
                .notifyZljDeliver(zljNotifyDeliverReq)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Served by the service's confirmReceipt, not the confirmZljReceipt call that refundOrder
     * uses.
     */
    @Override
    public Observable<BaseResponse> submitComment(Map<String, String> requestBody) {
        return HttpServicesFactory.getInstance().getService(OrderListServices.class)
                .confirmReceipt(requestBody)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Served by applyForRefund, separate from the applyRefund call used by payOrder.
     */
    @Override
    public Observable<BaseResponse> remindOrder(Map<String, String> requestBody) {
        return HttpServicesFactory.getInstance().getService(OrderListServices.class)
                .applyForRefund(requestBody)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Served by the service's cancelOrder, separate from the cancelZljOrder call used by
     * applyReturn.
     */
    @Override
    public Observable<BaseResponse> submitLogistics(Map<String, String> requestBody) {
        return HttpServicesFactory.getInstance().getService(OrderListServices.class)
                .cancelOrder(requestBody)
                .compose(RxObservableLoader.ioToMain());
    }
}

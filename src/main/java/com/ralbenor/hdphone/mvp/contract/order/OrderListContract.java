/*
 * Declares the order list page's contract: a model with one Observable per order action, such as
 * listing, deleting, cancelling, refunding, paying, reminding, confirming receipt, commenting and
 * submitting logistics, and a presenter with matching request methods. Each presenter method takes
 * the string parameter map and a request id and returns an int, and some also take the order id
 * separately.
 */
package com.ralbenor.hdphone.mvp.contract.order;

import com.ralbenor.hdphone.mvp.entity.order.ConfirmChangeProductBean;
import com.ralbenor.hdphone.mvp.entity.order.OrderListBean;
import com.ralbenor.hdphone.mvp.entity.order.PutProgressBean;
import com.ralbenor.hdphone.mvp.entity.order.ReturnMoneyBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class OrderListContract {
    public interface IOrderListModel extends IBaseModel {
        Observable<OrderListBean> getOrderList(Map<String, String> params);

        Observable<BaseResponse> deleteOrder(Map<String, String> params);//删除

        Observable<BaseResponse> cancelOrder(Map<String, String> params);//取消

        Observable<BaseResponse> refundOrder(Map<String, String> params);

        /**
         * Unlike the other actions, this returns a typed ConfirmChangeProductBean.
         */
        Observable<ConfirmChangeProductBean> getConfirmChangeProduct(Map<String, String> params);

        Observable<PutProgressBean> getProgress(Map<String, String> params);

        Observable<BaseResponse> remindOrder(Map<String, String> params);

        Observable<ReturnMoneyBean> getReturnMoney(Map<String, String> params);

        Observable<BaseResponse> applyReturn(Map<String, String> params);

        Observable<BaseResponse> confirmReceipt(Map<String, String> params);

        Observable<BaseResponse> submitComment(Map<String, String> params);

        Observable<BaseResponse> submitLogistics(Map<String, String> params);

        Observable<BaseResponse> payOrder(Map<String, String> params);
    }

    public interface IOrderListView extends IBaseView {

    }

    public interface IOrderListPresenter extends IBasePresenter<IOrderListView> {
        /**
         * Takes the order id apart from the params map, as do the refund, return, comment,
         * exchange and logistics requests.
         */
        int requestOrderDelete(Map<String, String> params, String orderId, int requestId);

        int requestOrderCancel(Map<String, String> params, int requestId);

        /**
         * Besides the order id, takes an options string for the exchange.
         */
        int requestOrderExchange(Map<String, String> params, String orderId, String options, int requestId);

        int requestOrderPay(Map<String, String> params, int requestId);

        int requestOrderRefund(Map<String, String> params, String orderId, int requestId);

        int requestOrderProgress(Map<String, String> params, int requestId);

        int requestOrderRemind(Map<String, String> params, int requestId);

        int requestOrderReturn(Map<String, String> params, String orderId, int requestId);

        int requestOrderReceipt(Map<String, String> params, int requestId);

        int requestOrderComment(Map<String, String> params, String orderId, int requestId);

        /**
         * Also takes charge_name, in that snake-case spelling, next to the order id.
         */
        int requestOrderLogistics(Map<String, String> params, String orderId, String charge_name, int requestId);

        /**
         * Loads the list itself with the same map and request id shape.
         */
        int requestOrderList(Map<String, String> params, int requestId);

        int requestOrderUrge(Map<String, String> params, int requestId);

    }
}

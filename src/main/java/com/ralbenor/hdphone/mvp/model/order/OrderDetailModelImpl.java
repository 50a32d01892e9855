/*
 * Model behind the order-detail screen. Each method asks HttpServicesFactory for a Retrofit
 * service, forwards the caller's map unchanged and passes the result through the ioToMain
 * transformer. Most calls go to IOrderDetailServices, but bargain cancelling uses
 * NewBargainService and the banner uses PersonalServices. The contract method a presenter calls
 * and the service method it reaches often carry different names, as recorded below.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.contract.order.OrderDetailContract;
import com.ralbenor.hdphone.mvp.entity.order.BargainCancelBean;
import com.ralbenor.hdphone.mvp.entity.order.OrderDetailBean;
import com.ralbenor.hdphone.mvp.entity.order.PutProgressBean;
import com.ralbenor.hdphone.mvp.entity.order.ReturnMoneyBean;
import com.ralbenor.hdphone.mvp.entity.personal.RevisionCouponBannerBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.model.personal.PersonalServices;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class OrderDetailModelImpl implements OrderDetailContract.IOrderDetailModel {

    /**
     * Served by IOrderDetailServices.confirmReceipt; the BaseResponse it returns is handed back as
     * is.
     */
    @Override
    public Observable<BaseResponse> requestRefund(Map<String, String> requestBody) {
        return HttpServicesFactory.getInstance().getService(IOrderDetailServices.class)
                .confirmReceipt(requestBody)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Served by the service's deleteOrder call.
     */
    @Override
    public Observable<BaseResponse> cancelOrder(Map<String, String> requestBody) {
        return HttpServicesFactory.getInstance().getService(IOrderDetailServices.class)
                .deleteOrder(requestBody)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Served by the service's updateReceiptAddress call, so the map must carry whatever that
     * endpoint reads.
     */
    @Override
    public Observable<BaseResponse> deleteOrder(Map<String, String> requestBody) {
        return HttpServicesFactory.getInstance().getService(IOrderDetailServices.class)
                .updateReceiptAddress(requestBody)
                .compose(RxObservableLoader.ioToMain());
    }


    /**
     * Shares NewBargainService.cancelBargain with NewBargainModel: a GET to
     * api/bargain/cancel_bargain with the map as query parameters and the urlname header
     * user_order.
     */
    @Override
    public Observable<BargainCancelBean> cancelBargain(Map<String, String> requestBody) {
        return HttpServicesFactory.getInstance().getService(NewBargainService.class).cancelBargain(requestBody).
                compose(RxObservableLoader.ioToMain());
    }

    /**
     * Served by the service's cancelOrder call.
     */
    @Override
    public Observable<BaseResponse> applyReturn(Map<String, String> requestBody) {
        return HttpServicesFactory.getInstance().getService(IOrderDetailServices.class)
                .cancelOrder(requestBody)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Served by refundOrder, whose reply is parsed into ReturnMoneyBean.
     */
    @Override
    public Observable<ReturnMoneyBean> getReturnMoney(Map<String, String> requestBody) {
        return HttpServicesFactory.getInstance().getService(IOrderDetailServices.class)
                .refundOrder(requestBody)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Goes to PersonalServices.getUserCenterBonusAdv; the banner arrives wrapped in
     * NewBaseResponse.
     */
    @Override
    public Observable<NewBaseResponse<RevisionCouponBannerBean>> getUserCenterBanner(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(PersonalServices.class).getUserCenterBonusAdv(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Served by notifyDeliver, whose reply is parsed into PutProgressBean.
     */
    @Override
    public Observable<PutProgressBean> getProgress(Map<String, String> requestBody) {
        return HttpServicesFactory.getInstance().getService(IOrderDetailServices.class)
                .notifyDeliver(requestBody)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Served by getZljOrderDetails, returning the full OrderDetailBean.
     */
    @Override
    public Observable<OrderDetailBean> getOrderDetail(Map<String, String> requestBody) {
        return HttpServicesFactory.getInstance().getService(IOrderDetailServices.class)
                .getZljOrderDetails(requestBody)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Served by the service's applyRefund call; the parameter is named for a refund request.
     */
    @Override
    public Observable<BaseResponse> confirmDelivery(Map<String, String> zljApplyRefundV2Req) {
        return HttpServicesFactory.getInstance().getService(IOrderDetailServices.class)
                .applyRefund(zljApplyRefundV2Req)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Served by getOrderDetailRec; the recommended products come wrapped in NewBaseResponse.
     */
    @Override
    public Observable<NewBaseResponse<ProductListResBean>> getRecommendProducts(Map<String, String> requestBody) {
        return HttpServicesFactory.getInstance().getService(IOrderDetailServices.class)
                .getOrderDetailRec(requestBody)
                .compose(RxObservableLoader.ioToMain());
    }
}

/*
 * Covers the order detail page. The model returns Observables for the order itself, its progress,
 * return money, recommended products and a user-centre banner, and for confirming delivery,
 * deleting, cancelling, refunding, returning and cancelling a bargain. The presenter mirrors most
 * of these with request methods that take a string map and a request id, and adds pay and status
 * calls; the view adds nothing to IBaseView.
 */
package com.ralbenor.hdphone.mvp.contract.order;

import com.ralbenor.hdphone.mvp.entity.order.BargainCancelBean;
import com.ralbenor.hdphone.mvp.entity.order.OrderDetailBean;
import com.ralbenor.hdphone.mvp.entity.order.PutProgressBean;
import com.ralbenor.hdphone.mvp.entity.order.ReturnMoneyBean;
import com.ralbenor.hdphone.mvp.entity.personal.RevisionCouponBannerBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public class OrderDetailContract {

    public interface IOrderDetailModel extends IBaseModel {
        Observable<OrderDetailBean> getOrderDetail(Map<String, String> params);

        /**
         * confirmDelivery, deleteOrder, requestRefund, cancelOrder and applyReturn all return a
         * bare BaseResponse with no typed payload.
         */
        Observable<BaseResponse> confirmDelivery(Map<String, String> params);

        Observable<BaseResponse> deleteOrder(Map<String, String> params);

        Observable<BargainCancelBean> cancelBargain(Map<String, String> params);

        Observable<BaseResponse> requestRefund(Map<String, String> params);

        Observable<BaseResponse> cancelOrder(Map<String, String> params);

        Observable<BaseResponse> applyReturn(Map<String, String> params);

        /**
         * The recommended products come wrapped in NewBaseResponse, like the banner below.
         */
        Observable<NewBaseResponse<ProductListResBean>> getRecommendProducts(Map<String, String> params);

        Observable<PutProgressBean> getProgress(Map<String, String> params);

        @Headers({"urlname:home"})
        @GET("api/app/home/user_center_bonus_adv")
        Observable<NewBaseResponse<RevisionCouponBannerBean>> getUserCenterBanner(@QueryMap Map<String, String> options);

        Observable<ReturnMoneyBean> getReturnMoney(Map<String, String> params);

    }

    public interface IOrderDetailView extends IBaseView {

    }

    public interface IOrderDetailPresenter extends IBasePresenter<IOrderDetailView> {
        int requestOrderDetail(Map<String, String> params, int requestId);

        int requestConfirmReceipt(Map<String, String> params, int requestId);

        int requestDeleteOrder(Map<String, String> params, int requestId);

        int requestCancelOrder(Map<String, String> params, int requestId);

        int requestRefundInfo(Map<String, String> params, int requestId);

        int requestReturnMoney(Map<String, String> params, int requestId);

        int requestProgress(Map<String, String> params, int requestId);

        /**
         * Differs from its neighbours: the item type comes first and there is no request id.
         */
        int requestOrderStatus(int itemType, Map<String, String> params);

        int requestApplyReturn(Map<String, String> params, int requestId);

        int requestPayOrder(Map<String, String> params, int requestId);

        int requestRecommend(Map<String, String> params, int requestId);

        /**
         * The advertising banner shown under the order, from the personal centre's service.
         */
        int getAdBanner(Map<String, String> params, int requestId);

    }
}

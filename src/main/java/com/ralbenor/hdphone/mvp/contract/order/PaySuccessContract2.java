/*
 * Declares the payment-success page's model, presenter and view as nested interfaces. The model
 * returns four Observables built from string maps. The presenter offers three int-returning
 * requests that take a requestId, plus a void report of the payment outcome. The view shows
 * recommended products as a first list or as an appended page, shows an empty state and switches
 * load-more on or off.
 */
package com.ralbenor.hdphone.mvp.contract.order;

import com.ralbenor.hdphone.mvp.entity.order.CouponLotteryBean;
import com.ralbenor.hdphone.mvp.entity.order.PaySuccessInfoBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class PaySuccessContract2 {
    public interface IPaySuccessModel extends IBaseModel {
        /**
         * postRequest has no presenter request named after it and answers a bare BaseResponse.
         */
        Observable<BaseResponse> postRequest(Map<String, String> params);

        Observable<PaySuccessInfoBean> getPaySuccessInfo(Map<String, String> params);

        Observable<CouponLotteryBean> getCouponLottery(Map<String, String> params);

        Observable<NewBaseResponse<ProductListResBean>> getRecommendProducts(Map<String, String> params);
    }

    /**
     * 支付成功界面
     */
    public interface IPaySuccessPresenter extends IBasePresenter<IPaySuccessView> {

        int requestPayInfo(Map<String, String> params, int requestId);

        int requestCouponLottery(Map<String, String> params, int requestId);

        /**
         * 支付结果上报
         *
         * @param isSuccess 是否成功
         * @param orderID   订单号
         * @param payType   支付方式
         */
        void reportPaymentResult(boolean isSuccess, String orderID, String payType);

        int requestProductList(Map<String, String> params, int requestId);
    }

    /**
     * 支付成功界面UI
     */
    public interface IPaySuccessView extends IBaseView {
        void showRecommendProducts(List<ProductListResBean.ProductListModuleBean.ProductBean> products);

        void showEmptyView();

        /**
         * Takes the same element type as showRecommendProducts, so a later page can be added to
         * the list that call displayed.
         */
        void appendProducts(List<ProductListResBean.ProductListModuleBean.ProductBean> products);

        void setEnableLoadMore(boolean enableLoadMore);
    }
}

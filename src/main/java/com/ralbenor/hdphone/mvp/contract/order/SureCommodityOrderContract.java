/*
 * Declares the order-confirmation page's model, presenter and view contracts. The model fetches
 * bundles from a typed BundleListRequestBean, and pay info and order detail from string maps, each
 * as an Observable. The presenter's three request methods take a requestId and return an int. The
 * view adds nothing beyond IBaseView and IAppCouponView.
 */
package com.ralbenor.hdphone.mvp.contract.order;

import com.ralbenor.hdphone.mvp.entity.order.BundleListBean;
import com.ralbenor.hdphone.mvp.entity.order.BundleListRequestBean;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderPayInfo;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class SureCommodityOrderContract {
    public interface ISureCommodityOrderModel extends IBaseModel {
        Observable<BundleListBean> getBundleList(BundleListRequestBean request);
        Observable<SureOrderPayInfo> getPayInfo(Map<String, String> params);
        Observable<SureOrderBean2> getOrderDetail(Map<String, String> params);
    }

    /**
     * 确认订单页
     */
    public interface ISureCommodityOrderPresenter extends IBasePresenter<ISureCommodityOrderView> {
        /**
         * The only request here that takes an extra logTag string alongside the requestId.
         */
        int requestBundleList(BundleListRequestBean request, int requestId, String logTag);
        int requestOrderInfo(Map<String, String> params, int requestId);
        int requestCouponInfo(Map<String, String> params, int requestId);
    }

    /**
     * 确认订单页UI
     */
    public interface ISureCommodityOrderView extends IBaseView, IAppCouponView {
    }

    /**
     * 绑定优惠券使用/查看实现
     */
    public interface IAppCouponView {
        /**
         * Hands the view an IAppCouponPerform, a single-method callback with no arguments and no
         * result.
         */
        void bindCouponPerform(IAppCouponPerform coupon);
    }

    public interface IAppCouponPerform {
        void execute();
    }
}

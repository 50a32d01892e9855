/*
 * Model behind the order-confirmation screen. It fetches the confirmation details, submits the
 * order to obtain pay info, and loads bundle offers, all through ISureCommodityOrderServices. Each
 * method is checked against PatchProxy first. Otherwise it returns an Observable composed with
 * ioToMain that does nothing until subscribed. No state links the three calls, so any order
 * between them is up to the caller.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.contract.order.SureCommodityOrderContract;
import com.ralbenor.hdphone.mvp.entity.order.BundleListBean;
import com.ralbenor.hdphone.mvp.entity.order.BundleListRequestBean;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderPayInfo;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 确认下单
 */

public class SureCommodityOrderModelImpl implements SureCommodityOrderContract
        .ISureCommodityOrderModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<SureOrderPayInfo> getPayInfo(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 7117,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Despite its name, getPayInfo calls createOrder. Because each subscription runs the
        // request, subscribing twice sends two create requests.
        return HttpServicesFactory.getInstance().getService(ISureCommodityOrderServices.class)
                .createOrder(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<SureOrderBean2> getOrderDetail(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 7116,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // getOrderDetail is backed by confirmOrder and decodes into SureOrderBean2.
        return HttpServicesFactory.getInstance().getService(ISureCommodityOrderServices.class)
                .confirmOrder(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BundleListBean> getBundleList(BundleListRequestBean bean) {
        // Takes a request bean instead of a map. The bean is passed to PatchProxy and then handed
        // unchanged to getBundleList, whose declaration decides how it is sent.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 7120,
                new Class[]{BundleListRequestBean.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance().getService(ISureCommodityOrderServices.class)
                .getBundleList(bean)
                .compose(RxObservableLoader.ioToMain());
    }
}

/*
 * Runs three order-list queries that differ only in the endpoint they call on
 * IContactServicesOrderModelServices: consult_order_list tagged urlname:lease, service_order_list
 * tagged user_order, and order_list_for_kefu tagged recycle. Each method first lets PatchProxy
 * answer from a patch. It then builds the service from HttpServicesFactory, forwards the caller's
 * map as query parameters and composes the result with ioToMain. All three emit ServicesOrderBean,
 * so callers can handle every answer with the same model.
 */
package com.ralbenor.hdphone.mvp.model.customer;

import com.ralbenor.hdphone.mvp.contract.customer.ContactServicesOrderContract;
import com.ralbenor.hdphone.mvp.entity.customer.ServicesOrderBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

/**
 * @Description: 全部订单
 */
public class ContactServicesOrderModelImpl implements ContactServicesOrderContract.IContactServicesOrderModel {
    /**
     * Robust redirect; while it is null, each method below skips the patch branch and makes the
     * network call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<ServicesOrderBean> fetchConsultOrders(Map<String, String> map) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 6562, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) { return (Observable) result.result; }
        return HttpServicesFactory.getInstance()
                .getService(IContactServicesOrderModelServices.class)
                .getConsultOrderList(map).compose(RxObservableLoader.ioToMain());
    }

    /**
     * Same map-to-query flow as the consult call, but the request goes to service_order_list, the
     * same path the address-amend model uses.
     */
    @Override
    public Observable<ServicesOrderBean> fetchServiceOrders(Map<String, String> map) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 6561, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) { return (Observable) result.result; }
        return HttpServicesFactory.getInstance()
                .getService(IContactServicesOrderModelServices.class)
                .getServiceOrderList(map).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<ServicesOrderBean> fetchKefuOrders(Map<String, String> map) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 6563, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) { return (Observable) result.result; }
        return HttpServicesFactory.getInstance()
                .getService(IContactServicesOrderModelServices.class)
                .getKefuOrderList(map).compose(RxObservableLoader.ioToMain());
    }
}

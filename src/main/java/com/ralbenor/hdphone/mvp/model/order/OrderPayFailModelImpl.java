/*
 * Supplies the pay-failure screen's data. It fetches that data through IOrderPayFailServices,
 * obtained from HttpServicesFactory, and returns the Observable composed with
 * RxObservableLoader.ioToMain().
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.contract.order.OrderPayFailContract;
import com.ralbenor.hdphone.mvp.entity.order.OrderPayFailBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 支付失败
 */

public class OrderPayFailModelImpl implements OrderPayFailContract
        .IOrderPayFailModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<OrderPayFailBean> getPayFailInfo(Map<String, String> params) {
        // No PatchProxy check runs before this call. The service comes from getServiceByClass, and
        // the request starts only when the caller subscribes.
        return HttpServicesFactory.getInstance().getServiceByClass(IOrderPayFailServices.class).getPayFailInfo(params)
                .compose(RxObservableLoader.ioToMain());
    }
}

/*
 * Provides the product-detail and order-detail requests of the LuckDrawContrast contract as
 * Observables. Both methods get LuckDrawServices from HttpServicesFactory, send the caller's map
 * as GET query parameters and compose RxObservableLoader.ioToMain(). Nothing is kept between
 * calls, so each call builds a new request from its own map.
 */
package com.ralbenor.hdphone.mvp.model.luckdraw;

import com.ralbenor.hdphone.mvp.contract.luckdraw.LuckDrawContrast;
import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawProductDetailBean;
import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawOrderDetailBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Model for the LuckDrawContrast contract: its requests go through the services.
 */
public class LuckDrawModelImpl implements LuckDrawContrast.LuckDrawModel  {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Retrofit's QueryMap handling rejects null keys or values in params.
     */
    @Override
    public Observable<LuckDrawProductDetailBean> fetchDrawProductDetail(Map<String, String> params) {
        return HttpServicesFactory.getInstance()
                .getService(LuckDrawServices.class)
                .getDrawProductDetail(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Emits LuckDrawOrderDetailBean from getLuckDrawOrderDetail, and the same rules on params
     * apply.
     */
    @Override
    public Observable<LuckDrawOrderDetailBean> fetchLuckDrawOrderDetail(Map<String, String> params) {
        return HttpServicesFactory.getInstance()
                .getService(LuckDrawServices.class)
                .getLuckDrawOrderDetail(params)
                .compose(RxObservableLoader.ioToMain());
    }
}

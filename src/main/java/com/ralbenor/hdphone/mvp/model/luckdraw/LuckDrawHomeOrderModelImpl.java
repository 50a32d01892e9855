/*
 * Turns the caller's parameter map into the lucky-draw order-list request and returns it as an
 * Observable. HttpServicesFactory supplies the LuckDrawHomeOrderServices implementation,
 * getOrderList sends the map entries as GET query parameters, and RxObservableLoader.ioToMain() is
 * composed onto the result.
 */
package com.ralbenor.hdphone.mvp.model.luckdraw;

import com.ralbenor.hdphone.mvp.contract.luckdraw.LuckDrawHomeOrderContract;
import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawOrderListInfoBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Model side of the home-order contract: its requests go through the services.
 */
public class LuckDrawHomeOrderModelImpl implements LuckDrawHomeOrderContract.ILuckDrawHomeOrderModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * params must not hold null keys or values, because Retrofit's QueryMap handling rejects them.
     */
    @Override
    public Observable<LuckDrawOrderListInfoBean> fetchOrderList(Map<String, String> params) {
        return HttpServicesFactory.getInstance()
                .getService(LuckDrawHomeOrderServices.class)
                .getOrderList(params)
                .compose(RxObservableLoader.ioToMain());
    }
}

/*
 * Provides the two requests of the sure-order contract as Observables. Both get
 * LuckDrawSureOrderServices from HttpServicesFactory and are composed with
 * RxObservableLoader.ioToMain(). fetchSureOrderInfo sends its map as GET query parameters, while
 * postPayOrder sends its map as a form-encoded POST body.
 */
package com.ralbenor.hdphone.mvp.model.luckdraw;

import com.ralbenor.hdphone.mvp.contract.luckdraw.LuckDrawSureOrderContract;
import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawSureOrderBean;
import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawSureBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Model side of the sure-order contract: its requests go through the services.
 */
public class LuckDrawSureOrderModelImpl implements LuckDrawSureOrderContract.ILuckDrawSureOrderModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Emits LuckDrawSureBean, and Retrofit rejects null keys or values in the query map.
     */
    @Override
    public Observable<LuckDrawSureBean> fetchSureOrderInfo(Map<String, String> params) {
        return HttpServicesFactory.getInstance()
                .getService(LuckDrawSureOrderServices.class)
                .getSureOrderInfo(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<LuckDrawSureOrderBean> postPayOrder(Map<String, String> params) {
        return HttpServicesFactory.getInstance()
                .getService(LuckDrawSureOrderServices.class)
                .payOrder(params)
                .compose(RxObservableLoader.ioToMain());
    }
}

/*
 * Backs the send-back screen with two calls on CustomerSendBackServices: a GET of courier pick-up
 * times built from a parameter map, and a POST of a RequestBody the caller has built. Both fetch
 * the service from the HttpServicesFactory singleton and compose the result with ioToMain.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.contract.order.CustomerSendBackContract;
import com.meituan.robust.ChangeQuickRedirect;
import com.ralbenor.hdphone.mvp.entity.order.CustomerSendBackSubmitBean;
import com.ralbenor.hdphone.mvp.entity.order.ExpressDoorTimeBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 * Model for sending an item back: the courier's pick-up times and the send-back request.
 */
public class CustomerSendBackModelImpl implements CustomerSendBackContract.CustomerSendBackModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<ExpressDoorTimeBean> getExpressDoorTime(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(CustomerSendBackServices.class)
                .getExpressDoorTime(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * The body is sent as is, so the caller must put every form field and photo part into it
     * before calling.
     */
    @Override
    public Observable<CustomerSendBackSubmitBean> submitSendBack(RequestBody body) {
        return HttpServicesFactory.getInstance().getService(CustomerSendBackServices.class)
                .submitSendBack(body)
                .compose(RxObservableLoader.ioToMain());
    }
}

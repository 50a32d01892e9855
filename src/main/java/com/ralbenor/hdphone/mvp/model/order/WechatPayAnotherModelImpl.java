/*
 * Implements the WechatPayAnother contract's model with two requests on IWechatPayAnotherServices,
 * each passing the caller's params unchanged and composing the result with
 * RxObservableLoader.ioToMain(). getPayInfo maps to createOrder and yields SureOrderPayInfo;
 * getPayAnotherBean maps to getFriendsDetail and yields WechatPayAnotherBean.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.contract.order.WechatPayAnotherContract;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderPayInfo;
import com.ralbenor.hdphone.mvp.entity.order.WechatPayAnotherBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

public class WechatPayAnotherModelImpl implements WechatPayAnotherContract.IWechatPayAnotherModel {
    /**
     * Patch redirect consulted by both methods before any request is built.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The contract name says "get", but this issues the service's createOrder call, so each
     * invocation makes that request again.
     */
    @Override
    public Observable<SureOrderPayInfo> getPayInfo(Map<String, String> params) {
        PatchProxyResult result =
                PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 7143,
                        new Class[]{Map.class}, Observable.class);
        // A patch-supplied Observable replaces the request entirely.
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance()
                .getService(IWechatPayAnotherServices.class)
                .createOrder(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Backed by the service's getFriendsDetail call, not a call named after this method.
     */
    @Override
    public Observable<WechatPayAnotherBean> getPayAnotherBean(Map<String, String> params) {
        PatchProxyResult result =
                PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 7142,
                        new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance()
                .getService(IWechatPayAnotherServices.class)
                .getFriendsDetail(params)
                .compose(RxObservableLoader.ioToMain());
    }
}

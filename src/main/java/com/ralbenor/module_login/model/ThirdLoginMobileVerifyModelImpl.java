/*
 * Model behind ThirdLoginMobileVerifyContract. Each method first asks PatchProxy whether a patched
 * result replaces it. If not, it gets the LoginServices service from the shared
 * HttpServicesFactory, calls one endpoint with the caller's map unchanged, and applies the
 * RxObservableLoader.ioToMain() transformer. Apart from the static patch hook the class holds no
 * state, so one instance can serve any number of calls in any order.
 */
package com.ralbenor.module_login.model;

import com.ralbenor.module_login.contract.ThirdLoginMobileVerifyContract;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_login.entity.SMSBean;
import com.ralbenor.module_login.entity.ServerTimeBean;
import com.ralbenor.module_login.entity.SmsCodeZljgoBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

public class ThirdLoginMobileVerifyModelImpl implements ThirdLoginMobileVerifyContract.IThirdLoginMobileVerifyModel {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class. Only a proxy result marked
     * supported bypasses the service call, and that result is returned as the Observable instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<ServerTimeBean> fetchServerTime() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28025, new Class[0], Observable.class);
        return proxy.isSupported ? (Observable) proxy.result : HttpServicesFactory.getInstance().getService(LoginServices.class).getServerTime().compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<SMSBean> fetchSmsInfo(Map<String, String> map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 28026, new Class[]{Map.class}, Observable.class);
        return proxy.isSupported ? (Observable) proxy.result : HttpServicesFactory.getInstance().getService(LoginServices.class).sendSms(map).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<SmsCodeZljgoBean> fetchSmsCodeInfo(Map<String, String> map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 28027, new Class[]{Map.class}, Observable.class);
        // fetchSmsInfo and this method hit different endpoints, sendSms and getSmsCode, and emit
        // different bean types, so callers must subscribe to the one their screen expects.
        return proxy.isSupported ? (Observable) proxy.result : HttpServicesFactory.getInstance().getService(LoginServices.class).getSmsCode(map).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<LoginInfoBean> fetchVerifyLoginInfo(Map<String, String> map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 28028, new Class[]{Map.class}, Observable.class);
        // Despite the method name, this sends the map to the bindMobile endpoint.
        // WxLoginModelImpl.fetchWxLoginInfo uses the same endpoint.
        return proxy.isSupported ? (Observable) proxy.result : HttpServicesFactory.getInstance().getService(LoginServices.class).bindMobile(map).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<LoginInfoBean> fetchBindLoginInfo(Map<String, String> map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 28029, new Class[]{Map.class}, Observable.class);
        // Sends the map to mergeAccount. This method and fetchVerifyLoginInfo both emit
        // LoginInfoBean, so a caller can only tell the two results apart by which method it
        // subscribed to.
        return proxy.isSupported ? (Observable) proxy.result : HttpServicesFactory.getInstance().getService(LoginServices.class).mergeAccount(map).compose(RxObservableLoader.ioToMain());
    }
}

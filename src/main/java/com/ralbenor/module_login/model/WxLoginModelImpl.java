/*
 * Model behind WxLoginBindContract, following the same pattern as ThirdLoginMobileVerifyModelImpl.
 * Each method first lets PatchProxy substitute a patched Observable. Otherwise it obtains
 * LoginServices from the HttpServicesFactory singleton, calls one endpoint with the given map and
 * applies the ioToMain() transformer. No state is kept beyond the static patch hook.
 */
package com.ralbenor.module_login.model;

import com.ralbenor.module_login.contract.WxLoginBindContract;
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

public class WxLoginModelImpl implements WxLoginBindContract.IWxLoginBindModel {
    /**
     * Patch hook passed to every PatchProxy.proxy call below. Only a supported proxy result skips
     * the normal service call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<ServerTimeBean> fetchServerTime() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28032, new Class[0], Observable.class);
        return proxy.isSupported ? (Observable) proxy.result : HttpServicesFactory.getInstance().getService(LoginServices.class).getServerTime().compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<SMSBean> fetchSmsInfo(Map<String, String> map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 28030, new Class[]{Map.class}, Observable.class);
        return proxy.isSupported ? (Observable) proxy.result : HttpServicesFactory.getInstance().getService(LoginServices.class).sendSms(map).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<SmsCodeZljgoBean> fetchSmsCodeInfo(Map<String, String> map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 28031, new Class[]{Map.class}, Observable.class);
        // Goes to getSmsCode, not to the sendSms endpoint used by fetchSmsInfo, and emits a
        // SmsCodeZljgoBean rather than an SMSBean.
        return proxy.isSupported ? (Observable) proxy.result : HttpServicesFactory.getInstance().getService(LoginServices.class).getSmsCode(map).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<LoginInfoBean> fetchWxLoginInfo(Map<String, String> map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 28033, new Class[]{Map.class}, Observable.class);
        // Sends the map to bindMobile, not a login endpoint, and emits the resulting
        // LoginInfoBean. The same endpoint backs
        // ThirdLoginMobileVerifyModelImpl.fetchVerifyLoginInfo.
        return proxy.isSupported ? (Observable) proxy.result : HttpServicesFactory.getInstance().getService(LoginServices.class).bindMobile(map).compose(RxObservableLoader.ioToMain());
    }
}

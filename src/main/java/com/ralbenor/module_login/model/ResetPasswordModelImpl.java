/*
 * Drives the reset-password flow's requests: server time, SMS code info, SMS sending, and the
 * final reset submission to forgetPassword. Every method gives Robust's PatchProxy the first
 * chance to return a patched Observable. Otherwise it builds the call from HttpServicesFactory's
 * LoginServices with ioToMain applied.
 */
package com.ralbenor.module_login.model;

import com.ralbenor.module_login.contract.ResetPasswordContract;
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

public class ResetPasswordModelImpl implements ResetPasswordContract.IResetPasswordModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Posts the reset form to forgetPassword. The reply is parsed as LoginInfoBean, not the bare
     * BaseResponse that changePassword returns.
     */
    @Override
    public Observable<LoginInfoBean> submitResetPassword(Map<String, String> paramsMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramsMap}, this, changeQuickRedirect, false, 28024, new Class[]{Map.class}, Observable.class);
        // The patch result is cast unchecked, so a patch returning anything but an Observable
        // throws ClassCastException here.
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance()
                .getService(LoginServices.class)
                .forgetPassword(paramsMap)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Takes no map, so the PatchProxy arrays are empty and getServerTime is a bare GET.
     */
    @Override
    public Observable<ServerTimeBean> fetchServerTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28021, new Class[0], Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance()
                .getService(LoginServices.class)
                .getServerTime()
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Form post to getSmsCodeZljgo, yielding SmsCodeZljgoBean.
     */
    @Override
    public Observable<SmsCodeZljgoBean> fetchSmsCodeInfo(Map<String, String> paramsMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramsMap}, this, changeQuickRedirect, false, 28023, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance()
                .getService(LoginServices.class)
                .getSmsCode(paramsMap)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Form post to sendSms, yielding SMSBean.
     */
    @Override
    public Observable<SMSBean> fetchSmsInfo(Map<String, String> paramsMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramsMap}, this, changeQuickRedirect, false, 28022, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance()
                .getService(LoginServices.class)
                .sendSms(paramsMap)
                .compose(RxObservableLoader.ioToMain());
    }
}

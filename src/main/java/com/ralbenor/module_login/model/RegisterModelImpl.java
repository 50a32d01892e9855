/*
 * Backs the registration screen: it reads server time, looks up SMS code info, sends the SMS,
 * submits the registration to normalRegister, and loads the third-party login list. Each method
 * asks Robust's PatchProxy first and returns the patch's Observable when supported. Otherwise it
 * gets LoginServices from HttpServicesFactory, forwards the caller's map, composes ioToMain, and
 * returns without subscribing.
 */
package com.ralbenor.module_login.model;

import com.ralbenor.module_login.contract.RegisterContract;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_login.entity.LoginTypeBottomBean;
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

public class RegisterModelImpl implements RegisterContract.IRegisterModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Parameterless, so PatchProxy gets empty arrays and the server-time request is a bare GET.
     */
    @Override
    public Observable<ServerTimeBean> fetchServerTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28016, new Class[0], Observable.class);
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
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramsMap}, this, changeQuickRedirect, false, 28018, new Class[]{Map.class}, Observable.class);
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
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramsMap}, this, changeQuickRedirect, false, 28017, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance()
                .getService(LoginServices.class)
                .sendSms(paramsMap)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * The normalRegister reply is parsed as LoginInfoBean, the same type the login endpoints
     * return.
     */
    @Override
    public Observable<LoginInfoBean> fetchRegisterLoginInfo(Map<String, String> paramsMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramsMap}, this, changeQuickRedirect, false, 28015, new Class[]{Map.class}, Observable.class);
        // A supported patch result is cast unchecked to Observable; a patch returning anything
        // else fails with ClassCastException here.
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance()
                .getService(LoginServices.class)
                .normalRegister(paramsMap)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * The only method in this class that sends its map as query parameters: oauthConfig is a GET,
     * and its path is root-relative.
     */
    @Override
    public Observable<LoginTypeBottomBean> fetchLoginTypes(Map<String, String> paramsMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramsMap}, this, changeQuickRedirect, false, 28020, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance()
                .getService(LoginServices.class)
                .getOauthConfig(paramsMap)
                .compose(RxObservableLoader.ioToMain());
    }
}

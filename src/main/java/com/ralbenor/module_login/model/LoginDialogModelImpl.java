/*
 * Supplies the network side of the login dialog: server time, SMS code lookup and sending, the
 * oauthLogin and SMS-code logins, fetchAliSign's auth string, and the third-party login list.
 * Every method has the same shape. It asks Robust's PatchProxy whether a patch replaces the call
 * and returns the patch's Observable if so. Otherwise it looks up LoginServices through
 * HttpServicesFactory, calls one endpoint with the caller's map unchanged, and composes ioToMain.
 * Each method passes PatchProxy a number distinct from every other method shown.
 */
package com.ralbenor.module_login.model;

import com.ralbenor.module_login.contract.LoginDialogContract;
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

public class LoginDialogModelImpl implements LoginDialogContract.ILoginDialogModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Takes no parameters, so PatchProxy gets empty argument and type arrays, and the endpoint is
     * a parameterless GET.
     */
    @Override
    public Observable<ServerTimeBean> fetchServerTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27993, new Class[0], Observable.class);
        // The patch result is cast unchecked, so a patch returning anything other than an
        // Observable fails here with ClassCastException.
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance()
                .getService(LoginServices.class)
                .getServerTime()
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Posts the map as form fields to oauthLogin. This is the same request that
     * LoginRegisterWrapModelImpl.fetchLoginInfoByAccount makes.
     */
    @Override
    public Observable<LoginInfoBean> fetchLoginInfoByAccount(Map<String, String> paramsMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramsMap}, this, changeQuickRedirect, false, 27996, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance()
                .getService(LoginServices.class)
                .oauthLogin(paramsMap)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Goes to getSmsCodeZljgo, a different endpoint from the sendSms call in fetchSmsInfo, and
     * yields SmsCodeZljgoBean.
     */
    @Override
    public Observable<SmsCodeZljgoBean> fetchSmsCodeInfo(Map<String, String> paramsMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramsMap}, this, changeQuickRedirect, false, 27995, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance()
                .getService(LoginServices.class)
                .getSmsCode(paramsMap)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * The only call in this class whose endpoint carries the urlname:user header instead of
     * ralsavex. It is a GET, so the map is sent as query parameters.
     */
    @Override
    public Observable<LoginAliSignBean> fetchAliSign(Map<String, String> paramsMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramsMap}, this, changeQuickRedirect, false, 27997, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance()
                .getService(LoginServices.class)
                .getAppAuthStr(paramsMap)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Form post to sendSms; the reply is parsed as SMSBean.
     */
    @Override
    public Observable<SMSBean> fetchSmsInfo(Map<String, String> paramsMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramsMap}, this, changeQuickRedirect, false, 27994, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance()
                .getService(LoginServices.class)
                .sendSms(paramsMap)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Posts to smsQuickLogin, whose path starts with '/'. It therefore resolves from the host root
     * rather than below any path segment in the base URL.
     */
    @Override
    public Observable<LoginInfoBean> fetchLoginInfoByCode(Map<String, String> paramsMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramsMap}, this, changeQuickRedirect, false, 27992, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance()
                .getService(LoginServices.class)
                .smsQuickLogin(paramsMap)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * A GET to oauthConfig: the map becomes query parameters, and this path is root-relative as
     * well.
     */
    @Override
    public Observable<LoginTypeBottomBean> fetchLoginTypes(Map<String, String> paramsMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramsMap}, this, changeQuickRedirect, false, 27999, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance()
                        .getService(LoginServices.class)
                        .getOauthConfig(paramsMap)
                        .compose(RxObservableLoader.ioToMain());
    }
}

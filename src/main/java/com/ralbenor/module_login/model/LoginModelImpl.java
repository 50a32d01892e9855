/*
 * Serves the main login screen: password login via normalLogin, server time, SMS code lookup and
 * sending, SMS-code login, the third-party login list and the marketing hint. Six of the seven
 * methods first let Robust's PatchProxy substitute a patched Observable; fetchLoginHint has no
 * such check. On the network path, each method obtains LoginServices from HttpServicesFactory,
 * forwards the caller's map, composes ioToMain, and leaves subscribing to the caller.
 */
package com.ralbenor.module_login.model;

import com.ralbenor.module_login.contract.LoginContract;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_login.entity.LoginMarketingMsgBean;
import com.ralbenor.module_login.entity.LoginTypeBottomBean;
import com.ralbenor.module_login.entity.SMSBean;
import com.ralbenor.module_login.entity.ServerTimeBean;
import com.ralbenor.module_login.entity.SmsCodeZljgoBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

public class LoginModelImpl implements LoginContract.ILoginModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Posts the map to normalLogin as form fields. LoginChangePasswordModelImpl.fetchLoginInfo
     * sends the same request.
     */
    @Override
    public Observable<LoginInfoBean> fetchLoginInfo(Map<String, String> paramsMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramsMap}, this, changeQuickRedirect, false, 28000, new Class[]{Map.class}, Observable.class);
        // A supported patch result replaces the request entirely. Its value is cast unchecked, so
        // anything but an Observable throws ClassCastException.
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance()
                .getService(LoginServices.class)
                .normalLogin(paramsMap)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * No map here: PatchProxy receives empty arrays and getServerTime is sent as a bare GET.
     */
    @Override
    public Observable<ServerTimeBean> fetchServerTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28003, new Class[0], Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance()
                .getService(LoginServices.class)
                .getServerTime()
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Form post to getSmsCodeZljgo, which is a separate endpoint from the sendSms call below.
     */
    @Override
    public Observable<SmsCodeZljgoBean> fetchSmsCodeInfo(Map<String, String> paramsMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramsMap}, this, changeQuickRedirect, false, 28005, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance()
                .getService(LoginServices.class)
                .getSmsCode(paramsMap)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Form post to sendSms, parsed as SMSBean.
     */
    @Override
    public Observable<SMSBean> fetchSmsInfo(Map<String, String> paramsMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramsMap}, this, changeQuickRedirect, false, 28004, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance()
                .getService(LoginServices.class)
                .sendSms(paramsMap)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Posts to smsQuickLogin, a root-relative path that ignores any path segment in the base URL.
     */
    @Override
    public Observable<LoginInfoBean> fetchLoginInfoByCode(Map<String, String> paramsMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramsMap}, this, changeQuickRedirect, false, 28001, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance()
                .getService(LoginServices.class)
                .smsQuickLogin(paramsMap)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * GET to the root-relative oauthConfig path, with the map sent as query parameters and the
     * reply parsed as LoginTypeBottomBean.
     */
    @Override
    public Observable<LoginTypeBottomBean> fetchLoginTypes(Map<String, String> paramsMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramsMap}, this, changeQuickRedirect, false, 28002, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance()
                .getService(LoginServices.class)
                .getOauthConfig(paramsMap)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Has no PatchProxy check, so a patch in changeQuickRedirect cannot replace this call. The
     * reply stays wrapped in NewBaseResponse rather than arriving as a bare bean.
     */
    @Override
    public Observable<NewBaseResponse<LoginMarketingMsgBean>> fetchLoginHint(Map<String, String> paramsMap) {
        return HttpServicesFactory.getInstance()
                .getService(LoginServices.class)
                .getLoginMarketingMsg(paramsMap)
                .compose(RxObservableLoader.ioToMain());
    }
}

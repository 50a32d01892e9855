/*
 * Gives the login/register wrapper two requests: an account login posted to oauthLogin, and the
 * one-key auth string fetched from get_app_auth_str. Both check Robust's PatchProxy first and
 * return a patched Observable when one is supported. Otherwise they call LoginServices and compose
 * ioToMain.
 */
package com.ralbenor.module_login.model;

import com.ralbenor.module_login.contract.LoginRegisterWrapContract;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

public class LoginRegisterWrapModelImpl implements LoginRegisterWrapContract.LoginRegisterWarpModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<LoginInfoBean> fetchLoginInfoByAccount(Map<String, String> paramsMap) {
        // Same oauthLogin form post as LoginDialogModelImpl.fetchLoginInfoByAccount, with a
        // different PatchProxy number.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramsMap}, this, changeQuickRedirect, false, 28006, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance()
                .getService(LoginServices.class)
                .oauthLogin(paramsMap)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<LoginAliSignBean> fetchAliSign(Map<String, String> paramsMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramsMap}, this, changeQuickRedirect, false, 28007, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Obtains the service through getServiceByClass, rather than the getService that every
        // other model method in this package uses.
        return HttpServicesFactory.getInstance()
                .getServiceByClass(LoginServices.class)
                .getAppAuthStr(paramsMap)
                .compose(RxObservableLoader.ioToMain());
    }
}

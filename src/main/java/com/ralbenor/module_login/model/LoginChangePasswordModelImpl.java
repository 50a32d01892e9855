/*
 * Wraps two password-screen requests. changePassword posts the form map to the changePassword
 * endpoint and yields a bare BaseResponse. fetchLoginInfo posts to normalLogin and yields a
 * LoginInfoBean. Both first let a Robust patch supply the Observable. Otherwise they build it from
 * HttpServicesFactory's LoginServices with the ioToMain transformer.
 */
package com.ralbenor.module_login.model;

import com.ralbenor.module_login.contract.LoginChangePasswordContract;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

public class LoginChangePasswordModelImpl implements LoginChangePasswordContract.ILoginChangePasswordModel {
    /**
     * Robust patch hook, read by PatchProxy.proxy at the start of each method below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<BaseResponse> changePassword(Map<String, String> param) {
        // The number passed to PatchProxy differs between the two methods. When the result is
        // supported, its value is cast and returned in place of the network call.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 27990, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance()
                .getService(LoginServices.class)
                .changePassword(param)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<LoginInfoBean> fetchLoginInfo(Map<String, String> param) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 27991, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance()
                .getService(LoginServices.class)
                .normalLogin(param)
                .compose(RxObservableLoader.ioToMain());
    }
}

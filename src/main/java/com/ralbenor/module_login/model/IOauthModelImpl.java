/*
 * Issues three login-service requests for the one-key screens. bindMobile and oneClickLogin post
 * the caller's map as form fields, and getLoginHint sends it as query parameters with the reply
 * wrapped in NewBaseResponse. Each method fetches LoginServices from the shared
 * HttpServicesFactory, applies RxObservableLoader's ioToMain transformer, and returns the
 * Observable without subscribing to it.
 */
package com.ralbenor.module_login.model;

import com.ralbenor.module_login.contract.OauthContract;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_login.entity.LoginMarketingMsgBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Model of the one-key bind screens: the bind goes to the login service's bindMobile endpoint.
 */
public class IOauthModelImpl implements OauthContract.IOauthModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<LoginInfoBean> bindMobile(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(LoginServices.class).bindMobile(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<LoginInfoBean> oneClickLogin(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(LoginServices.class).oneClickLogin(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<NewBaseResponse<LoginMarketingMsgBean>> getLoginHint(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(LoginServices.class).getLoginMarketingMsg(params).compose(RxObservableLoader.ioToMain());
    }
}

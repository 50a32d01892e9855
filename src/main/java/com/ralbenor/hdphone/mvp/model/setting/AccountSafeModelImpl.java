/*
 * Exposes the account-safety calls of SettingServices to its contract as Observables. Each method
 * fetches the service from HttpServicesFactory on every call, keeps no state and composes the
 * result with RxObservableLoader.ioToMain. The method names differ from the endpoints they call,
 * so the comments below follow the code.
 */
package com.ralbenor.hdphone.mvp.model.setting;

import com.ralbenor.hdphone.mvp.contract.setting.AccountSafeContract;
import com.ralbenor.hdphone.mvp.entity.setting.SettingAliSignBean;
import com.ralbenor.hdphone.mvp.entity.setting.UserSafeInfoBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import io.reactivex.Observable;

import java.util.Map;

public class AccountSafeModelImpl implements AccountSafeContract.IAccountSafeModel {

    @Override
    public Observable<UserSafeInfoBean> getUserSafeInfo(Map<String, String> params) {
        // Sends params as form fields to relieveBind.
        return HttpServicesFactory.getInstance().getService(SettingServices.class)
                .relieveBind(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<UserSafeInfoBean> getSafeInfoByPhone(Map<String, String> params) {
        // Sends params as form fields to bindOauth.
        return HttpServicesFactory.getInstance().getService(SettingServices.class)
                .bindOauth(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<UserSafeInfoBean> getSafeInfoByEmail(Map<String, String> params) {
        // Calls the GET endpoint bindOauthOnOff, so params travel as URL query parameters rather
        // than a form body.
        return HttpServicesFactory.getInstance().getService(SettingServices.class)
                .queryBindOauthOnOff(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<SettingAliSignBean> getAliSignInfo(Map<String, String> params) {
        // Looks the service up with getServiceByClass, where the three methods above use
        // getService; the endpoint it calls carries the user urlname header.
        return HttpServicesFactory.getInstance().getServiceByClass(SettingServices.class)
                .getAppAuthStr(params).compose(RxObservableLoader.ioToMain());
    }
}

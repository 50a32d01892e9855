/*
 * Declares the three MVP interfaces of a dialog screen. The view adds nothing to IBaseView. Each
 * presenter request ends with an int request id and returns an int. Each model call returns an
 * RxJava Observable of a single response bean, which covers account login, code login, SMS, server
 * time, SMS code and login types.
 */
package com.ralbenor.module_login.contract;

import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_login.entity.LoginTypeBottomBean;
import com.ralbenor.module_login.entity.SMSBean;
import com.ralbenor.module_login.entity.ServerTimeBean;
import com.ralbenor.module_login.entity.SmsCodeZljgoBean;
import com.ralbenor.module_login.model.LoginAliSignBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class LoginDialogContract {

    public interface ILoginDialogView extends IBaseView {

    }

    public interface ILoginDialogPresenter extends IBasePresenter<ILoginDialogView> {
        int requestPhoneLogin(Map<String, String> params, int requestId);

        /**
         * Takes phone, code and area code as plain strings rather than as a parameter map.
         */
        int loginWithPassword(String phone, String code, String areaCode, int requestId);

        int requestLoginAliSign(Map<String, String> params, int requestId);

        int requestVerifyCode(Map<String, String> params, int requestId);

        /**
         * Passes type, openId, accessToken and tag separately; no map is involved.
         */
        int loginWithOauth(String type, String openId, String accessToken, String tag, int requestId);

        int requestDialogLogin(Map<String, String> params, int requestId);
    }

    public interface ILoginDialogModel extends IBaseModel {
        Observable<LoginInfoBean> fetchLoginInfoByAccount(Map<String, String> map);

        /**
         * LoginAliSignBean comes from the model package, whereas the other beans here come from
         * the entity package.
         */
        Observable<LoginAliSignBean> fetchAliSign(Map<String, String> map);

        Observable<SMSBean> fetchSmsInfo(Map<String, String> map);

        Observable<LoginInfoBean> fetchLoginInfoByCode(Map<String, String> map);

        /**
         * Takes no arguments, unlike the other model calls.
         */
        Observable<ServerTimeBean> fetchServerTime();

        Observable<SmsCodeZljgoBean> fetchSmsCodeInfo(Map<String, String> map);

        Observable<LoginTypeBottomBean> fetchLoginTypes(Map<String, String> params);
    }
}

/*
 * Declares the view, presenter and model interfaces of one MVP screen. The view adds no members to
 * IBaseView. Every presenter method takes an int request id and returns an int. Every model call
 * returns an RxJava Observable of a response bean from the entity package.
 */
package com.ralbenor.module_login.contract;

import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_login.entity.LoginMarketingMsgBean;
import com.ralbenor.module_login.entity.LoginTypeBottomBean;
import com.ralbenor.module_login.entity.SMSBean;
import com.ralbenor.module_login.entity.ServerTimeBean;
import com.ralbenor.module_login.entity.SmsCodeZljgoBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class LoginContract {

    public interface ILoginView extends IBaseView {

    }

    public interface ILoginPresenter extends IBasePresenter<ILoginView> {
        int requestPhoneLogin(Map<String, String> params, int requestId);

        int requestAccountLogin(Map<String, String> params, int requestId);

        /**
         * Takes the phone, code and area code as separate strings rather than as a parameter map.
         */
        int loginWithPassword(String phone, String code, String areaCode, int requestId);

        int requestVerifyCode(Map<String, String> params, int requestId);

        /**
         * Passes type, openId, accessToken and tag as separate strings instead of a map.
         */
        int loginWithOauth(String type, String openId, String accessToken, String tag, int requestId);

        /**
         * The login page's hint (marketing) text.
         */
        int getLoginHint(Map<String, String> params, int requestId);
    }

    public interface ILoginModel extends IBaseModel {
        Observable<LoginInfoBean> fetchLoginInfo(Map<String, String> map);

        Observable<SMSBean> fetchSmsInfo(Map<String, String> map);

        Observable<LoginInfoBean> fetchLoginInfoByCode(Map<String, String> map);

        /**
         * The only model call here that takes no parameter map.
         */
        Observable<ServerTimeBean> fetchServerTime();

        Observable<SmsCodeZljgoBean> fetchSmsCodeInfo(Map<String, String> map);

        Observable<LoginTypeBottomBean> fetchLoginTypes(Map<String, String> params);

        /**
         * Unlike the other model calls, its bean arrives wrapped in NewBaseResponse.
         */
        Observable<NewBaseResponse<LoginMarketingMsgBean>> fetchLoginHint(Map<String, String> params);
    }
}

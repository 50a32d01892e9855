/*
 * Declares the MVP interfaces of a bind screen. The view is memberless, every presenter method
 * returns int and ends with an int request id, and every model call returns an RxJava Observable.
 */
package com.ralbenor.module_login.contract;

import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_login.entity.SMSBean;
import com.ralbenor.module_login.entity.ServerTimeBean;
import com.ralbenor.module_login.entity.SmsCodeZljgoBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class WxLoginBindContract {

    public interface IWxLoginBindView extends IBaseView {

    }

    public interface IWxLoginBindPresenter extends IBasePresenter<IWxLoginBindView> {
        int requestWxBind(Map<String, String> params, int requestId);

        /**
         * Takes phone, code and area code as separate strings instead of a map.
         */
        int bindWithCode(String phone, String code, String areaCode, int requestId);

        /**
         * Passes type, openId, accessToken and tag as separate strings.
         */
        int bindWithOauth(String type, String openId, String accessToken, String tag, int requestId);
    }

    public interface IWxLoginBindModel extends IBaseModel {
        Observable<LoginInfoBean> fetchWxLoginInfo(Map<String, String> map);

        Observable<SMSBean> fetchSmsInfo(Map<String, String> map);

        /**
         * Takes no arguments, unlike the other model calls.
         */
        Observable<ServerTimeBean> fetchServerTime();

        Observable<SmsCodeZljgoBean> fetchSmsCodeInfo(Map<String, String> map);
    }

}

/*
 * Declares the MVP interfaces of a mobile-verification screen. The view adds nothing to IBaseView.
 * Each presenter request takes an int request id and returns an int. Each model call returns an
 * RxJava Observable of a single bean.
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

public class ThirdLoginMobileVerifyContract {

    public interface IThirdLoginMobileVerifyView extends IBaseView {

    }

    public interface IThirdLoginMobileVerifyPresenter extends IBasePresenter<IThirdLoginMobileVerifyView> {
        int requestMobileVerify(Map<String, String> params, int requestId);

        int requestMobileBind(Map<String, String> params, int requestId);

        /**
         * Takes phone, code and area code as separate strings instead of a map.
         */
        int verifyWithCode(String phone, String code, String areaCode, int requestId);

        int requestVerifySms(Map<String, String> params, int requestId);
    }

    public interface IThirdLoginMobileVerifyModel extends IBaseModel {
        /**
         * Both this call and fetchVerifyLoginInfo emit a LoginInfoBean; they differ only in name.
         */
        Observable<LoginInfoBean> fetchBindLoginInfo(Map<String, String> map);

        Observable<SMSBean> fetchSmsInfo(Map<String, String> map);

        Observable<LoginInfoBean> fetchVerifyLoginInfo(Map<String, String> map);

        /**
         * Takes no arguments, unlike the other model calls here.
         */
        Observable<ServerTimeBean> fetchServerTime();

        Observable<SmsCodeZljgoBean> fetchSmsCodeInfo(Map<String, String> map);
    }
}

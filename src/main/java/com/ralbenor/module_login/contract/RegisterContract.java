/*
 * Declares the MVP interfaces of a registration screen. The view adds nothing to IBaseView. Each
 * presenter request takes an int request id and returns an int. Each model call returns an RxJava
 * Observable of one response bean.
 */
package com.ralbenor.module_login.contract;

import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_login.entity.LoginTypeBottomBean;
import com.ralbenor.module_login.entity.SMSBean;
import com.ralbenor.module_login.entity.ServerTimeBean;
import com.ralbenor.module_login.entity.SmsCodeZljgoBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class RegisterContract {

    public interface IRegisterView extends IBaseView {

    }

    public interface IRegisterPresenter extends IBasePresenter<IRegisterView> {
        int requestRegisterSubmit(Map<String, String> params, int requestId);

        int requestRegisterSms(Map<String, String> params, int requestId);

        /**
         * Takes phone, code and area code as separate strings instead of a parameter map.
         */
        int registerWithCode(String phone, String code, String areaCode, int requestId);

        int requestVerifyCode(Map<String, String> params, int requestId);
    }

    public interface IRegisterModel extends IBaseModel {

        /**
         * Emits an SMSBean, while fetchSmsCodeInfo below emits a SmsCodeZljgoBean.
         */
        Observable<SMSBean> fetchSmsInfo(Map<String, String> map);

        Observable<LoginInfoBean> fetchRegisterLoginInfo(Map<String, String> map);

        /**
         * Takes no arguments, unlike every other model call here.
         */
        Observable<ServerTimeBean> fetchServerTime();

        Observable<SmsCodeZljgoBean> fetchSmsCodeInfo(Map<String, String> map);

        Observable<LoginTypeBottomBean> fetchLoginTypes(Map<String, String> params);
    }
}

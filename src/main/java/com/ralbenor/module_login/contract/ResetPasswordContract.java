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

/**
 * Declares the view, presenter and model interfaces of a password-reset screen. The view is empty,
 * the presenter requests return int and end with an int request id, and the model calls return
 * RxJava Observables.
 */
public class ResetPasswordContract {

    public interface IResetPasswordView extends IBaseView {


    }

    public interface IResetPasswordPresenter extends IBasePresenter<IResetPasswordView> {
        int requestResetSubmit(Map<String, String> params, int requestId);

        int requestResetSms(Map<String, String> params, int requestId);

        /**
         * Takes phone, code and area code as separate strings instead of a map.
         */
        int resetWithCode(String phone, String code, String areaCode, int requestId);
    }

    public interface IResetPasswordModel extends IBaseModel {
        /**
         * Emits a LoginInfoBean rather than a bare status response.
         */
        Observable<LoginInfoBean> submitResetPassword(Map<String, String> params);

        Observable<SMSBean> fetchSmsInfo(Map<String, String> map);

        /**
         * Takes no arguments, unlike the other model calls.
         */
        Observable<ServerTimeBean> fetchServerTime();

        Observable<SmsCodeZljgoBean> fetchSmsCodeInfo(Map<String, String> map);
    }
}

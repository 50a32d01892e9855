/*
 * Declares the interfaces for phone verification by SMS code. The model can fetch the server time,
 * SMS code info and an SMS code, verify a phone and submit login info, each as an RxJava
 * Observable of its bean. The presenter mixes two styles: checkSmsCode and bindPhoneNumber take a
 * map and an int what code and return an int, while sendVerifyCode and submitPhoneCode take plain
 * strings plus a requestType.
 */
package com.ralbenor.hdphone.mvp.contract.setting;

import com.ralbenor.hdphone.mvp.entity.setting.LoginInfoBean;
import com.ralbenor.hdphone.mvp.model.setting.bean.SMSBean;
import com.ralbenor.hdphone.mvp.model.setting.bean.ServerTimeBean;
import com.ralbenor.hdphone.mvp.model.setting.bean.SmsCodeZljgoBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class VerifyPhoneContract {

    public interface IVerifyPhoneView extends IBaseView { }
    public interface IVerifyPhonePresenter extends IBasePresenter<IVerifyPhoneView> {
        int checkSmsCode(Map<String,String> params, int what);

        int bindPhoneNumber(Map<String,String> params, int what);

        /**
         * Returns void, so unlike the map-based calls it hands no int back for the caller to keep.
         */
        void sendVerifyCode(String prefix, String mobile, String type, String gcaptcha_challenge, String gcaptcha_validate, int requestType);

        void submitPhoneCode(String phone, String type, String code, int requestType);
    }
    public interface IVerifyPhoneModel extends IBaseModel {

        Observable<ServerTimeBean> getServerTime();

        Observable<SmsCodeZljgoBean> getSmsCodeInfo(Map<String, String> params);

        Observable<SMSBean> getSmsCode(Map<String, String> params);

        /**
         * 验证手机号
         *
         * @param params map
         */
        Observable<BaseResponse> verifyPhone(Map<String, String> params);

        /**
         * 登录信息提交
         *
         * @param params map
         */
        Observable<LoginInfoBean> getLoginInfo(Map<String, String> params);

    }
}

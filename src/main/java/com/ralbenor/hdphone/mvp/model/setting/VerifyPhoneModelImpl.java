/*
 * Backs the phone verification contract with five SettingServices calls: server time, an SMS code
 * info request, sending an SMS, checking the code and changing the mobile number. Each method
 * looks up the service on every call, keeps no state and composes the response with
 * RxObservableLoader.ioToMain. The order in which these calls run is left to the caller.
 */
package com.ralbenor.hdphone.mvp.model.setting;

import com.ralbenor.hdphone.mvp.contract.setting.VerifyPhoneContract;
import com.ralbenor.hdphone.mvp.entity.setting.LoginInfoBean;
import com.ralbenor.hdphone.mvp.model.setting.bean.SMSBean;
import com.ralbenor.hdphone.mvp.model.setting.bean.ServerTimeBean;
import com.ralbenor.hdphone.mvp.model.setting.bean.SmsCodeZljgoBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class VerifyPhoneModelImpl implements VerifyPhoneContract.IVerifyPhoneModel {

    @Override
    public Observable<ServerTimeBean> getServerTime() {
        return HttpServicesFactory.getInstance().getService(SettingServices.class)
                .getServerTime().compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<SmsCodeZljgoBean> getSmsCodeInfo(Map<String, String> params) {
        // Maps to getSmsCodeZljgo, not to sendSms; getSmsCode below is the method that sends the
        // SMS.
        return HttpServicesFactory.getInstance().getService(SettingServices.class)
                .getSmsCodeZljgo(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<SMSBean> getSmsCode(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(SettingServices.class)
                .sendSms(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> verifyPhone(Map<String, String> params) {
        // Checking the code yields only a BaseResponse; the login info comes from getLoginInfo,
        // which posts to changeMobile.
        return HttpServicesFactory.getInstance().getService(SettingServices.class)
                .checkSmsCode(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<LoginInfoBean> getLoginInfo(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(SettingServices.class)
                .changeMobile(params).compose(RxObservableLoader.ioToMain());
    }
}

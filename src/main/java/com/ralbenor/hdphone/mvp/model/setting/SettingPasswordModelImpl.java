/*
 * Submits a password change by sending the caller's params to SettingServices.changePassword and
 * composing the response with RxObservableLoader.ioToMain.
 */
package com.ralbenor.hdphone.mvp.model.setting;

import com.ralbenor.hdphone.mvp.contract.setting.SettingPasswodContract;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class SettingPasswordModelImpl implements SettingPasswodContract.ISettingPasswordModel {

    @Override
    public Observable<BaseResponse> submitPassword(Map<String, String> params) {
        // Shares one request definition with SettingNewPasswordModelImpl.submitNewPassword, so a
        // change to changePassword in SettingServices affects both.
        return HttpServicesFactory.getInstance().getService(SettingServices.class)
                .changePassword(params).compose(RxObservableLoader.ioToMain());
    }
}

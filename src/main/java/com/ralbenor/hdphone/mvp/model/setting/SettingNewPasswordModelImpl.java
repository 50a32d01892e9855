/*
 * Submits a new password by posting the caller's params as form fields to
 * SettingServices.changePassword, composed with RxObservableLoader.ioToMain.
 */
package com.ralbenor.hdphone.mvp.model.setting;

import com.ralbenor.hdphone.mvp.contract.setting.SettingNewPasswordContract;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class SettingNewPasswordModelImpl implements SettingNewPasswordContract.ISettingNewPasswordModel {

    @Override
    public Observable<BaseResponse> submitNewPassword(Map<String, String> params) {
        // Uses the same endpoint as SettingPasswordModelImpl.submitPassword, so the fields sent
        // come entirely from params.
        return HttpServicesFactory.getInstance().getService(SettingServices.class)
                .changePassword(params).compose(RxObservableLoader.ioToMain());
    }
}

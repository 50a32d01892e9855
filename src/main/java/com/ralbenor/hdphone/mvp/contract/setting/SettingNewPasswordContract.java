/*
 * Declares the interfaces for setting a new password. The presenter's updatePassword takes a
 * string map and an int what code and returns an int. The model's submitNewPassword takes a map
 * and yields an RxJava Observable of a bare BaseResponse, with no typed payload.
 */
package com.ralbenor.hdphone.mvp.contract.setting;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class SettingNewPasswordContract {

    public interface ISettingNewPasswordView extends IBaseView { }
    public interface ISettingNewPasswordPresenter extends IBasePresenter<ISettingNewPasswordView> {
        int updatePassword(Map<String,String> params, int what);
    }
    public interface ISettingNewPasswordModel extends IBaseModel {
        Observable<BaseResponse> submitNewPassword(Map<String,String> params);
    }
}

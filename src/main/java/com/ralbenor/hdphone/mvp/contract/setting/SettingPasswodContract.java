/*
 * Declares the interfaces for checking the current password. The presenter's verifyPassword takes
 * a string map and an int what code and returns an int. The model's submitPassword sends a map and
 * yields an RxJava Observable of a bare BaseResponse.
 */
package com.ralbenor.hdphone.mvp.contract.setting;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class SettingPasswodContract {

    public interface ISettingPasswodView extends IBaseView { }
    public interface ISettingPasswodPresenter extends IBasePresenter<ISettingPasswodView> {
        int verifyPassword(Map<String,String> params, int what);
    }
    public interface ISettingPasswordModel extends IBaseModel {
        Observable<BaseResponse> submitPassword(Map<String,String> params);
    }
}

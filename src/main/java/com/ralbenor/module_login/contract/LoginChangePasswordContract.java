/*
 * Declares the three interfaces of one MVP screen. The view adds nothing to IBaseView. The
 * presenter is typed to that view, and each of its two requests takes a string parameter map and
 * an int request id and returns an int. The model's calls return RxJava Observables.
 */
package com.ralbenor.module_login.contract;

import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class LoginChangePasswordContract {

    public interface ILoginChangePasswordView extends IBaseView {

    }

    public interface ILoginChangePasswordPresenter extends IBasePresenter<ILoginChangePasswordView> {
        int requestChangePassword(Map<String, String> params, int requestId);

        int requestResetCode(Map<String, String> params, int requestId);
    }

    public interface ILoginChangePasswordModel extends IBaseModel {
        /**
         * Emits a raw BaseResponse, whereas fetchLoginInfo emits a parsed LoginInfoBean.
         */
        Observable<BaseResponse> changePassword(Map<String, String> map);

        Observable<LoginInfoBean> fetchLoginInfo(Map<String, String> map);

    }
}

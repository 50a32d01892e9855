/*
 * Declares a memberless view, a presenter typed to that view with two requests that each take a
 * string map and an int request id and return an int, and a model with two Observable calls.
 */
package com.ralbenor.module_login.contract;

import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_login.model.LoginAliSignBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class LoginRegisterWrapContract {

    public interface LoginRegisterWarpView extends IBaseView {

    }

    public interface LoginRegisterWarpPresenter extends IBasePresenter<LoginRegisterWarpView> {
        int requestRegisterAliSign(Map<String, String> params, int requestId);

        int requestRegisterWrap(Map<String, String> params, int requestId);
    }

    public interface LoginRegisterWarpModel extends IBaseModel {
        Observable<LoginInfoBean> fetchLoginInfoByAccount(Map<String, String> map);

        /**
         * Its bean type, LoginAliSignBean, comes from the model package rather than the entity
         * package.
         */
        Observable<LoginAliSignBean> fetchAliSign(Map<String, String> map);
    }
}

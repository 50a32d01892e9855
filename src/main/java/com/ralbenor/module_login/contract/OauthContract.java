package com.ralbenor.module_login.contract;

import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_login.entity.LoginMarketingMsgBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Contract of the one-key bind screens (AuthStrongLoginBindActivity, AuthWeakLoginBindActivity).
 */
public class OauthContract {

    public interface IOauthView extends IBaseView {

    }

    /**
     * Presenter name is spelled IQauth while the view and model use IOauth.
     */
    public interface IQauthPresenter extends IBasePresenter<IOauthView> {
        /**
         * Binds the phone number from the operator's one-key token to the account (strong check).
         */
        int bindPhone(Map<String, String> params, int requestId);

        /**
         * Binds the phone number from the operator's one-key token to the third-party account
         * (weak check).
         */
        int bindPhoneByOauth(Map<String, String> params, int requestId);

        int oauthLogin(Map<String, String> params, int requestId);

        int getLoginHint(Map<String, String> params, int requestId);
    }

    public interface IOauthModel extends IBaseModel {
        Observable<LoginInfoBean> bindMobile(Map<String, String> params);

        Observable<LoginInfoBean> oneClickLogin(Map<String, String> params);

        Observable<NewBaseResponse<LoginMarketingMsgBean>> getLoginHint(Map<String, String> params);
    }
}

package com.ralbenor.module_login.contract;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

/**
 * Empty contract for the OAuth screen; no calls are defined.
 */
public class OauthContract {

    public interface IOauthView extends IBaseView {

    }

    /**
     * Presenter name is spelled IQauth while the view and model use IOauth.
     */
    public interface IQauthPresenter extends IBasePresenter<IOauthView> {

    }

    public interface IOauthModel extends IBaseModel {
    }
}

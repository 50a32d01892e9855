/*
 * Declares the MVP contract for user info: the presenter saves user info and loads the avatar
 * user's info, and the model returns both as Observables of their beans.
 */
package com.ralbenor.module_content.mvp.contract;

import com.ralbenor.module_content.entity.SaveUserInfoBean;
import com.ralbenor.module_content.mvp.entity.AvatarUserBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class MineInfoContract {
    public interface IMineInfoPresenter extends IBasePresenter<IMineInfoView> {

        /**
         * The int sits in different positions: requestMode comes last in saveUserInfo, and id
         * comes first in getAvatarUser.
         */
        int saveUserInfo(Map<String, String> params, int requestMode);

        /**
         * 获取头像用户的信息
         */
        int getAvatarUser(int id, Map<String, String> params);
    }

    public interface IMineInfoView extends IBaseView {

    }

    public interface IMineInfoModel extends IBaseModel {
        Observable<SaveUserInfoBean> saveUserInfo(Map<String, String> params);

        /**
         * 获取头像用户的信息
         */
        Observable<AvatarUserBean> getAvatarUser(Map<String, String> params);
    }
}

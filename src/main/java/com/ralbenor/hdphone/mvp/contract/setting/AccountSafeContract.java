/*
 * Declares the account-safety screen's view, presenter and model interfaces. The model offers four
 * lookups that each take a string map and yield an RxJava Observable: three return the same
 * UserSafeInfoBean (by user, by phone, by email) and one returns SettingAliSignBean. The
 * presenter's four requests each take a map plus an int code and return an int; modifyPhone names
 * its code id rather than what.
 */
package com.ralbenor.hdphone.mvp.contract.setting;

import com.ralbenor.hdphone.mvp.entity.setting.SettingAliSignBean;
import com.ralbenor.hdphone.mvp.entity.setting.UserSafeInfoBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class AccountSafeContract {
    public interface IAccountSafeView extends IBaseView { }
    public interface IAccountSafePresenter extends IBasePresenter<IAccountSafeView> {
        int queryUserSafe(Map<String,String> params, int what);

        int unbindAli(Map<String,String> params, int what);

        int bindEmail(Map<String,String> params, int what);

        int modifyPhone(Map<String,String> params,int id);
    }
    public interface IAccountSafeModel extends IBaseModel {
        Observable<UserSafeInfoBean> getUserSafeInfo(Map<String,String> params);

        Observable<UserSafeInfoBean> getSafeInfoByPhone(Map<String,String> params);

        Observable<UserSafeInfoBean> getSafeInfoByEmail(Map<String,String> params);

        Observable<SettingAliSignBean> getAliSignInfo(Map<String,String> params);
    }
}

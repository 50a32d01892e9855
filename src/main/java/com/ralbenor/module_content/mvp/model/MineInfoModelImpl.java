/*
 * Wraps the two MineInfoServices requests, saving user info and fetching the avatar user, as
 * Observables. Each method lets PatchProxy.proxy take over first via the static
 * changeQuickRedirect. Otherwise it forwards params unchanged to the service and composes the
 * result with RxObservableLoader.ioToMain().
 */
package com.ralbenor.module_content.mvp.model;

import com.ralbenor.module_content.entity.SaveUserInfoBean;
import com.ralbenor.module_content.mvp.contract.MineInfoContract;
import com.ralbenor.module_content.mvp.entity.AvatarUserBean;
import com.ralbenor.module_content.mvp.service.MineInfoServices;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

public class MineInfoModelImpl implements MineInfoContract.IMineInfoModel {
    @Override
    public Observable<SaveUserInfoBean> saveUserInfo(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 24314, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // MineInfoServices is requested from the factory on each call rather than stored, so the
        // model holds no state of its own.
        return HttpServicesFactory.getInstance().getService(MineInfoServices.class)
                .getSaveUserInfoBean(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<AvatarUserBean> getAvatarUser(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 24313, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance().getService(MineInfoServices.class)
                .getAvatarUserBean(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * The explicit no-argument constructor does nothing. Instances carry no fields; behaviour
     * depends only on the static hook and the factory.
     */
    public MineInfoModelImpl() {
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}

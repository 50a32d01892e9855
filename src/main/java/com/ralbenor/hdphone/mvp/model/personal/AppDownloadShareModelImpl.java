/*
 * Implements the app download share contract's model with two requests on PersonalServices,
 * obtained through getServiceByClass rather than getService. getEastEgg calls checkEgg and
 * getShareData calls getShareData; both pass params unchanged and compose with
 * RxObservableLoader.ioToMain().
 */
package com.ralbenor.hdphone.mvp.model.personal;

import com.ralbenor.hdphone.mvp.contract.personal.AppDownloadShareContract;
import com.ralbenor.hdphone.mvp.entity.personal.AppDownloadShareDataBean;
import com.ralbenor.hdphone.mvp.entity.personal.EastEggBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

public class AppDownloadShareModelImpl implements AppDownloadShareContract.IAppDownloadShareModel {
    /**
     * Patch redirect checked first by both methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Maps to the service's checkEgg call, and the EastEggBean arrives wrapped in NewBaseResponse
     * rather than as a bare bean.
     */
    @Override
    public Observable<NewBaseResponse<EastEggBean>> getEastEgg(Map<String, String> params) {
        PatchProxyResult result =
                PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 7145,
                        new Class[]{Map.class}, Observable.class);
        // When a patch handles the call, its Observable is returned and PersonalServices is not
        // fetched.
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance()
                .getServiceByClass(PersonalServices.class)
                .checkEgg(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Returns the bean directly, unlike getEastEgg's wrapped response, so callers handle the two
     * results differently.
     */
    @Override
    public Observable<AppDownloadShareDataBean> getShareData(Map<String, String> params) {
        PatchProxyResult result =
                PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 7144,
                        new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance()
                .getServiceByClass(PersonalServices.class)
                .getShareData(params)
                .compose(RxObservableLoader.ioToMain());
    }
}

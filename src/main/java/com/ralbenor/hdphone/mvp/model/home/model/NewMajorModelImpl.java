/*
 * Serves the requests of MajorContract.IMajorModel. Each method gets the MainServices interface
 * from HttpServicesFactory, calls one service method and composes the result with
 * RxObservableLoader.ioToMain(). Every method has the same shape: a PatchProxy guard that can
 * return a patched Observable, followed by the service call. The params maps are handed to the
 * service unchanged, and this class keeps no request state between calls.
 */
package com.ralbenor.hdphone.mvp.model.home.model;

import com.ralbenor.hdphone.bean.NewComerWrapperBean;
import com.ralbenor.hdphone.mvp.contract.main.MajorContract;
import com.ralbenor.hdphone.mvp.contract.main.bean.DrawBonusBean;
import com.ralbenor.hdphone.mvp.model.home.MainServices;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

public class NewMajorModelImpl implements MajorContract.IMajorModel {
    /**
     * Static redirect object passed to each PatchProxy.proxy call below, along with a per-method
     * number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<NewBaseResponse<NewComerWrapperBean>> fetchNewComerWrapper() {
        // A patch result reported as supported is returned in place of the service call.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6829, new Class[0], Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // The service is looked up from the factory on every call rather than held in a field.
        return HttpServicesFactory.getInstance().getService(MainServices.class)
                .getNewComerDialogEntry()
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<DrawBonusBean> fetchDrawBonus(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 6831, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // fetchDrawBonus calls drawBonus, while the list and detail variants below call
        // drawLeaseBonus and drawRecBonus. All three produce Observables of DrawBonusBean and
        // apply the same ioToMain composition.
        return HttpServicesFactory.getInstance().getService(MainServices.class)
                .drawBonus(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<DrawBonusBean> fetchDrawBonusList(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 6832, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance().getService(MainServices.class)
                .drawLeaseBonus(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<DrawBonusBean> fetchDrawBonusDetail(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 6833, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance().getService(MainServices.class)
                .drawRecBonus(params)
                .compose(RxObservableLoader.ioToMain());
    }
}

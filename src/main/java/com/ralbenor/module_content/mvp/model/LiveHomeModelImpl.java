/*
 * Supplies the live home data as two Observables built on ILivePlayBackServices: a room list
 * requested with the caller's params, and a banner list that takes no parameters. Both methods
 * first let PatchProxy.proxy intercept the call through the static changeQuickRedirect, and
 * otherwise fall back to the service call composed with RxObservableLoader.ioToMain().
 */
package com.ralbenor.module_content.mvp.model;

import com.ralbenor.module_content.mvp.contract.ILiveHomeContract;
import com.ralbenor.module_content.mvp.entity.LiveBannerBean;
import com.ralbenor.module_content.mvp.entity.LiveHomeRoomListBean;
import com.ralbenor.module_content.mvp.service.ILivePlayBackServices;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 描述：直播首页的数据处理类
 */
public class LiveHomeModelImpl implements ILiveHomeContract.ILiveHomeModel {
    @Override
    public Observable<LiveHomeRoomListBean> fetchRoomList(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false,
                24311, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable<LiveHomeRoomListBean>) result.result;
        }
        // The room list comes from getVideoListByTag with params forwarded untouched, so the
        // caller must put every query key into the map.
        return HttpServicesFactory.getInstance().getService(ILivePlayBackServices.class)
                .getVideoListByTag(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<LiveBannerBean> fetchBanners() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                24312, new Class[0], Observable.class);
        if (result.isSupported) {
            return (Observable<LiveBannerBean>) result.result;
        }
        return HttpServicesFactory.getInstance().getService(ILivePlayBackServices.class)
                .getBannerList().compose(RxObservableLoader.ioToMain());
    }

    /**
     * Shared by the patch checks of both methods. When a check reports isSupported, the cast
     * result replaces the network call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}

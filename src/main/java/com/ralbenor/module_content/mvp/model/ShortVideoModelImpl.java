/*
 * Builds the short video requests on IShortVideoService, one Observable per endpoint, each
 * composed with RxObservableLoader.ioToMain(). Every method first passes its params map to
 * PatchProxy.proxy with the static changeQuickRedirect and returns the supplied result when
 * isSupported. The list and comment calls keep a typed NewBaseResponse. The like, favour and share
 * calls return a raw NewBaseResponse, which leaves any payload untyped for the caller. Params are
 * forwarded as given and nothing is cached, so each call builds an independent request.
 */
package com.ralbenor.module_content.mvp.model;

import com.ralbenor.module_content.mvp.contract.ShortVideoContract;
import com.ralbenor.module_content.mvp.entity.ContentVideosBean;
import com.ralbenor.module_content.mvp.entity.VideoCommentBean;
import com.ralbenor.module_content.mvp.service.IShortVideoService;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

public class ShortVideoModelImpl implements ShortVideoContract.IShortVideoModel {
    @Override
    public Observable<NewBaseResponse<VideoCommentBean>> fetchVideoComments(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false,
                24329, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable<NewBaseResponse<VideoCommentBean>>) result.result;
        }
        // Comments come from the service's createComment call, with the params map passed
        // unchanged.
        return HttpServicesFactory.getInstance().getService(IShortVideoService.class)
                .createComment(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<NewBaseResponse<ContentVideosBean>> fetchVideos(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false,
                24326, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable<NewBaseResponse<ContentVideosBean>>) result.result;
        }
        // Videos come from getVideoList; the NewBaseResponse wrapper is passed through without
        // being unwrapped.
        return HttpServicesFactory.getInstance().getService(IShortVideoService.class)
                .getVideoList(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<NewBaseResponse> postVideoLike(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false,
                24327, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable<NewBaseResponse>) result.result;
        }
        // The like request goes through the service's submitFavour call.
        return HttpServicesFactory.getInstance().getService(IShortVideoService.class)
                .submitFavour(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<NewBaseResponse> postVideoFavour(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false,
                24330, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable<NewBaseResponse>) result.result;
        }
        // postVideoFavour delegates to the service's deleteArticle call, so params must carry what
        // that call expects.
        return HttpServicesFactory.getInstance().getService(IShortVideoService.class)
                .deleteArticle(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<NewBaseResponse> postVideoShare(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false,
                24328, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable<NewBaseResponse>) result.result;
        }
        // postVideoShare delegates to the service's submitFocus call, with params forwarded
        // unchanged.
        return HttpServicesFactory.getInstance().getService(IShortVideoService.class)
                .submitFocus(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Static, so one value controls the patch checks of all five methods across all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}

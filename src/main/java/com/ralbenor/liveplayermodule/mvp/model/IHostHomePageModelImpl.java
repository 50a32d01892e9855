package com.ralbenor.liveplayermodule.mvp.model;

import com.ralbenor.liveplayermodule.mvp.contract.IHostHomePageContract;
import com.ralbenor.liveplayermodule.mvp.entity.AnchorInfoBean;
import com.ralbenor.liveplayermodule.mvp.entity.HostCommentResponse;
import com.ralbenor.liveplayermodule.mvp.entity.HttpAnchorVideoBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import java.util.Map;

import io.reactivex.Observable;

/**
 * A host's home page requests (IHostHomePageContract), written from its presenter: each through
 * ILivePlayerServices, observed on the main thread. A comment is sent as the live room sends one
 * (submitReport).
 */
public class IHostHomePageModelImpl implements IHostHomePageContract.IHostHomePageModel {

    private ILivePlayerServices services() {
        return HttpServicesFactory.getInstance().getService(ILivePlayerServices.class);
    }

    @Override
    public Observable<NewBaseResponse<AnchorInfoBean>> getAnchorInfo(Map<String, String> params) {
        return services().getAnchorInfo(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<NewBaseResponse<HttpAnchorVideoBean>> getAnchorVideos(Map<String, String> params) {
        return services().getAnchorVideos(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<HostCommentResponse> getHostComments(Map<String, String> params) {
        return services().getHostComments(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> cancelFollow(Map<String, String> params) {
        return services().cancelFollow(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> submitFollow(Map<String, String> params) {
        return services().submitFollow(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> submitReport(Map<String, String> params) {
        return services().submitReport(params).compose(RxObservableLoader.ioToMain());
    }
}

package com.ralbenor.liveplayermodule.mvp.model;

import com.ralbenor.liveplayermodule.mvp.contract.ILiveHomeContract;
import com.ralbenor.liveplayermodule.mvp.entity.LiveBannerBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveChannelBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveHomeRoomListBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveSubscribeInfoBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveSubscribeResultBean;
import com.ralbenor.liveplayermodule.mvp.entity.RecommendHostBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import java.util.Map;

import io.reactivex.Observable;

/**
 * The live home's requests (ILiveHomeContract), written from its presenter: each through
 * ILivePlayerServices, observed on the main thread.
 */
public class LiveHomeModelImpl implements ILiveHomeContract.ILiveHomeModel {

    private ILivePlayerServices services() {
        return HttpServicesFactory.getInstance().getService(ILivePlayerServices.class);
    }

    @Override
    public Observable<NewBaseResponse<LiveChannelBean>> getChannels() {
        return services().getChannels().compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<LiveHomeRoomListBean> getRoomList(Map<String, String> params) {
        return services().getRoomList(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<RecommendHostBean> getRecommendHosts(Map<String, String> params) {
        return services().getRecommendHosts(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<LiveBannerBean> getBanners() {
        return services().getBanners().compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<LiveSubscribeResultBean> subscribeLive(Map<String, String> params) {
        return services().subscribe(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<LiveSubscribeResultBean> unsubscribeLive(Map<String, String> params) {
        return services().unsubscribe(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<LiveSubscribeInfoBean> getSubscribeInfo(Map<String, String> params) {
        return services().getSubscribeInfo(params).compose(RxObservableLoader.ioToMain());
    }
}

package com.ralbenor.liveplayermodule.mvp.model;

import com.ralbenor.liveplayermodule.mvp.contract.IRecommendHostContract;
import com.ralbenor.liveplayermodule.mvp.entity.LiveSubscribeResultBean;
import com.ralbenor.liveplayermodule.mvp.entity.RecommendHostBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import java.util.Map;

import io.reactivex.Observable;

/**
 * The recommended hosts' requests (IRecommendHostContract), written from its presenter: each
 * through ILivePlayerServices, observed on the main thread.
 */
public class RecommendHostModelImpl implements IRecommendHostContract.IRecommendHostModel {

    private ILivePlayerServices services() {
        return HttpServicesFactory.getInstance().getService(ILivePlayerServices.class);
    }

    @Override
    public Observable<RecommendHostBean> getRecommendHosts(Map<String, String> params) {
        return services().getRecommendHosts(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<LiveSubscribeResultBean> subscribeHost(Map<String, String> params) {
        return services().subscribe(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<LiveSubscribeResultBean> unsubscribeHost(Map<String, String> params) {
        return services().unsubscribe(params).compose(RxObservableLoader.ioToMain());
    }
}

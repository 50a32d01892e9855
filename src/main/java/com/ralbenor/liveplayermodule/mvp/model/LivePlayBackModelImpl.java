package com.ralbenor.liveplayermodule.mvp.model;

import com.ralbenor.liveplayermodule.mvp.contract.ILivePlayBackContract;
import com.ralbenor.liveplayermodule.mvp.entity.HttpAddCardBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveBackCommentBean;
import com.ralbenor.liveplayermodule.mvp.entity.LivePlayBackDetailDataBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveSubscribeResultBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.Map;

import io.reactivex.Observable;

/**
 * The live playback's requests (ILivePlayBackContract), written from its presenter and the SKU
 * dialog: each through ILivePlayerServices, observed on the main thread.
 */
public class LivePlayBackModelImpl implements ILivePlayBackContract.ILivePlayBackModel {

    private ILivePlayerServices services() {
        return HttpServicesFactory.getInstance().getService(ILivePlayerServices.class);
    }

    @Override
    public Observable<LivePlayBackDetailDataBean> getPlayBackDetail(Map<String, String> params) {
        return services().getPlayBackDetail(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> sendPlayBackAction(Map<String, String> params) {
        return services().sendPlayBackAction(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<LiveBackCommentBean> getBackComments(Map<String, String> params) {
        return services().getBackComments(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<LiveSubscribeResultBean> subscribeLive(Map<String, String> params) {
        return services().subscribe(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<HttpAddCardBean> addCard(Map<String, String> params) {
        return services().addCard(params).compose(RxObservableLoader.ioToMain());
    }
}

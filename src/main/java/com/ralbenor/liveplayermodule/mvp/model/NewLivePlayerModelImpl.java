package com.ralbenor.liveplayermodule.mvp.model;

import com.ralbenor.liveplayermodule.mvp.contract.INewLivePlayerContract;
import com.ralbenor.liveplayermodule.mvp.entity.ExplainMsg;
import com.ralbenor.liveplayermodule.mvp.entity.HttpAddCardBean;
import com.ralbenor.liveplayermodule.mvp.entity.HttpLivePlayDataBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveNoticeListBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveTokenBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import java.util.Map;

import io.reactivex.Observable;

/**
 * The live room's requests (INewLivePlayerContract), written from its presenter: each through
 * ILivePlayerServices, observed on the main thread.
 */
public class NewLivePlayerModelImpl implements INewLivePlayerContract.INewLivePlayerModel {

    private ILivePlayerServices services() {
        return HttpServicesFactory.getInstance().getService(ILivePlayerServices.class);
    }

    @Override
    public Observable<NewBaseResponse<HttpLivePlayDataBean>> getLiveDetail(Map<String, String> params) {
        return services().getLiveDetail(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> sendLiveAction(Map<String, String> params) {
        return services().sendLiveAction(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> cancelFollowLive(Map<String, String> params) {
        return services().cancelFollowLive(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> sendComment(Map<String, String> params) {
        return services().sendComment(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<HttpAddCardBean> addCard(Map<String, String> params) {
        return services().addCard(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<ExplainMsg> getExplainMsg(Map<String, String> params) {
        return services().getExplainMsg(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> sendGift(Map<String, String> params) {
        return services().sendGift(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> submitLiveAction(Map<String, String> params) {
        return services().submitLiveAction(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<LiveNoticeListBean> getLiveNotice(Map<String, String> params) {
        return services().getLiveNotice(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<NewBaseResponse<LiveTokenBean>> getLiveToken(Map<String, String> params) {
        return services().getLiveToken(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<NewBaseResponse<LiveTokenBean>> getRefreshToken(Map<String, String> params) {
        return services().getRefreshToken(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> reportLive(Map<String, String> params) {
        return services().reportLive(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> submitReport(Map<String, String> params) {
        return services().submitReport(params).compose(RxObservableLoader.ioToMain());
    }
}

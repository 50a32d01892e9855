/*
 * Declares the MVP contract for the live home screen: an empty view interface, a presenter whose
 * request methods each take an int msg and return an int, and a model. The model's calls return
 * RxJava Observables of channel, room list, recommended host, banner and subscription beans.
 * Subscribe and unsubscribe both yield LiveSubscribeResultBean, while getSubscribeInfo reads
 * subscription info as its own call.
 */
package com.ralbenor.liveplayermodule.mvp.contract;

import com.ralbenor.liveplayermodule.mvp.entity.LiveBannerBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveChannelBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveHomeRoomListBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveSubscribeInfoBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveSubscribeResultBean;
import com.ralbenor.liveplayermodule.mvp.entity.RecommendHostBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class ILiveHomeContract {
    public interface ILiveHomeView extends IBaseView{
    }

    public interface ILiveHomePresenter extends IBasePresenter<ILiveHomeView> {
        /**
         * requestHomeData and requestChannel are the only requests without a parameter map.
         */
        int requestHomeData(int msg);

        int requestChannel(int msg);

        int requestRoomList(Map<String, String> params, int msg);

        int requestBanner(Map<String, String> params, int msg);

        int requestRecommendHosts(Map<String, String> params, int msg);

        int requestSubscribe(Map<String, String> params, int msg);

        int requestUnsubscribe(Map<String, String> params, int msg);
    }


    public interface ILiveHomeModel extends IBaseModel {
        Observable<NewBaseResponse<LiveChannelBean>> getChannels();

        Observable<LiveHomeRoomListBean> getRoomList(Map<String, String> params);

        Observable<RecommendHostBean> getRecommendHosts(Map<String, String> params);

        /**
         * Takes no parameters, although the presenter's requestBanner receives a map.
         */
        Observable<LiveBannerBean> getBanners();

        Observable<LiveSubscribeResultBean> subscribeLive(Map<String, String> params);

        Observable<LiveSubscribeResultBean> unsubscribeLive(Map<String, String> params);

        Observable<LiveSubscribeInfoBean> getSubscribeInfo(Map<String, String> params);
    }
}

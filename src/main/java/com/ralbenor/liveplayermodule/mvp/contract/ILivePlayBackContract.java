/*
 * Defines the MVP contract for live replay playback: an empty view interface, a model, and a
 * presenter bound to the playback view. Through RxJava Observables, the model fetches replay
 * details and comments, sends playback actions, subscribes and adds to cart. Presenter methods
 * pair a parameter map with an int reqId or msg and return an int.
 */
package com.ralbenor.liveplayermodule.mvp.contract;

import com.ralbenor.liveplayermodule.mvp.entity.HttpAddCardBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveBackCommentBean;
import com.ralbenor.liveplayermodule.mvp.entity.LivePlayBackDetailDataBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveSubscribeResultBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;

public class ILivePlayBackContract {


    public interface ILivePlayBackView extends IBaseView{
    }

    public interface ILivePlayBackModel extends IBaseModel {
        Observable<LivePlayBackDetailDataBean> getPlayBackDetail(Map<String, String> parmas);//直播回放详情

        Observable<BaseResponse> sendPlayBackAction(Map<String, String> params);

        Observable<LiveBackCommentBean> getBackComments(Map<String, String> params);

        Observable<LiveSubscribeResultBean> subscribeLive(Map<String, String> params);//订阅

        /**
         * Returns HttpAddCardBean rather than the BaseResponse used for the playback action.
         */
        Observable<HttpAddCardBean> addCard(Map<String, String> params);
    }

    /**
     * Named ILivePlayerPresenter, yet typed on ILivePlayBackView.
     */
    public interface ILivePlayerPresenter extends IBasePresenter<ILivePlayBackView> {

        int requestPlayBackDetail(Map<String, String> params, int reqId);

        int requestPlayAction(@FieldMap Map<String, String> params, int msg);

        int requestPlayBackComments(Map<String, String> params, int reqId);

        int requestPlayBackSubscribe(Map<String, String> params, int msg);

        int requestPlayUrl(Map<String, String> params, int msg);
    }
}

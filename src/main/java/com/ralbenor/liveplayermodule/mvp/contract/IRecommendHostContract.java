/*
 * Declares the MVP contract for recommended hosts. It has a view with no callbacks of its own, a
 * model whose three calls return RxJava Observables, and a presenter bound to that view. The model
 * calls load recommendations, subscribe to a host and unsubscribe from one, and each takes its
 * request parameters as a string map.
 */
package com.ralbenor.liveplayermodule.mvp.contract;

import com.ralbenor.liveplayermodule.mvp.entity.LiveSubscribeResultBean;
import com.ralbenor.liveplayermodule.mvp.entity.RecommendHostBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class IRecommendHostContract {

    public interface IRecommendHostView extends IBaseView {
    }

    public interface IRecommendHostModel extends IBaseModel {
        Observable<RecommendHostBean> getRecommendHosts(Map<String, String> params);
        /**
         * Subscribe and unsubscribe share LiveSubscribeResultBean as their result type.
         */
        Observable<LiveSubscribeResultBean> subscribeHost(Map<String, String> params);
        Observable<LiveSubscribeResultBean> unsubscribeHost(Map<String, String> params);
    }

    public interface IRecommendHostPresenter extends IBasePresenter<IRecommendHostView> {
        /**
         * The presenter methods match the three model calls one to one. Each adds an int action
         * code supplied by the caller and returns an int.
         */
        int requestRecommendHosts(Map<String, String> params, int action);
        int subscribeHost(Map<String, String> params, int action);
        int unsubscribeHost(Map<String, String> params, int action);
    }

}

/*
 * Sends the recommended-host requests: fetching the host list and subscribing to or unsubscribing
 * from a host, each through the model created in initialize. Each call takes an observer from the
 * PresenterHelper base and subscribes it to the model's observable bound to the activity's DESTROY
 * event. It then returns the observer's request id. Unlike the list fetch, the subscribe and
 * unsubscribe calls use the silent observer without changing its progress setting.
 */
package com.ralbenor.liveplayermodule.mvp.presenter;

import android.content.Context;

import com.ralbenor.liveplayermodule.mvp.contract.IRecommendHostContract;
import com.ralbenor.liveplayermodule.mvp.model.RecommendHostModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.BaseObserver;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class RecommendHostPresenterImpl extends PresenterHelper<IRecommendHostContract.IRecommendHostView, IRecommendHostContract.IRecommendHostModel> implements IRecommendHostContract.IRecommendHostPresenter {
    public RecommendHostPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        model = new RecommendHostModelImpl();
    }

    @Override
    public int requestRecommendHosts(Map<String, String> map, int silentFlag) {
        ProgressObserver observer = getProgressObserver2(silentFlag);
        observer.setShowProgress(false); //不展示加载框
        model.getRecommendHosts(map)
             .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
             .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int subscribeHost(Map<String, String> map, int silentFlag) {
        BaseObserver observer = getSilentProgressObserver(silentFlag);
        model.subscribeHost(map)
             .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
             .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int unsubscribeHost(Map<String, String> map, int silentFlag) {
        BaseObserver observer = getSilentProgressObserver(silentFlag);
        model.unsubscribeHost(map)
             .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
             .subscribe(observer);
        return observer.getRequestId();
    }
}

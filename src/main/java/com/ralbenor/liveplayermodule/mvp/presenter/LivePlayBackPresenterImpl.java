/*
 * Issues the playback screen's network requests. Each method takes an observer from the
 * PresenterHelper base, subscribes it to an Observable from the LivePlayBackModelImpl built in
 * initialize, and returns the observer's request id. Streams are bound to the activity lifecycle
 * through activityProvider and end at ActivityEvent.DESTROY. Because model is assigned only in
 * initialize, initialize must run before any request method.
 */
package com.ralbenor.liveplayermodule.mvp.presenter;

import android.content.Context;

import com.ralbenor.liveplayermodule.mvp.contract.ILivePlayBackContract;
import com.ralbenor.liveplayermodule.mvp.model.LivePlayBackModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.BaseObserver;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class LivePlayBackPresenterImpl extends PresenterHelper<ILivePlayBackContract
        .ILivePlayBackView, ILivePlayBackContract.ILivePlayBackModel>
        implements ILivePlayBackContract.ILivePlayerPresenter {
    public LivePlayBackPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public int requestPlayUrl(Map<String, String> params, int requestId) {
        // The getSilentProgressObserver result is held as a ProgressObserver so its show-progress
        // flag can be cleared on the next line.
        ProgressObserver observer = getSilentProgressObserver(requestId);
        observer.setShowProgress(false);
        // The params go to model.getBackComments. Binding to ActivityEvent.DESTROY ends the
        // subscription when the hosting activity is destroyed.
        model.getBackComments(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public void initialize() {
        // This is the sole assignment of model.
        model = new LivePlayBackModelImpl();
    }

    @Override
    public int requestPlayAction(Map<String, String> params, int requestId) {
        BaseObserver observer = getSilentProgressObserver(requestId);
        // This sends params to model.addCard through a silent observer whose progress flag is left
        // as returned.
        model.addCard(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestPlayBackComments(Map<String, String> params, int requestId) {
        // This is the only method in this class that uses getProgressObserver2, and it feeds
        // model.getPlayBackDetail.
        ProgressObserver observer = getProgressObserver2(requestId);
        observer.setShowProgress(false);
        model.getPlayBackDetail(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestPlayBackDetail(Map<String, String> params, int requestId) {
        ProgressObserver observer = getSilentProgressObserver(requestId);
        observer.setShowProgress(false);
        // The params go to model.sendPlayBackAction.
        model.sendPlayBackAction(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestPlayBackSubscribe(Map<String, String> params, int requestId) {
        BaseObserver observer = getSilentProgressObserver(requestId);
        // This passes params to model.subscribeLive, and the returned id lets the caller match the
        // result.
        model.subscribeLive(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }
}

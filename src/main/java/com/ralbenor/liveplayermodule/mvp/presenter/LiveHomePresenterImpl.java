/*
 * Issues the live home screen's network requests. Each request method takes an observer from the
 * PresenterHelper base, subscribes it to an Observable from the LiveHomeModelImpl created in
 * initialize, and returns that observer's request id. Every stream is bound to the fragment
 * lifecycle through fragmentProvider. The model field is set only by initialize, so initialize has
 * to run before any request method, or the call on model throws a NullPointerException.
 */
package com.ralbenor.liveplayermodule.mvp.presenter;

import android.content.Context;

import com.ralbenor.liveplayermodule.mvp.contract.ILiveHomeContract;
import com.ralbenor.liveplayermodule.mvp.model.LiveHomeModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.BaseObserver;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

public class LiveHomePresenterImpl extends PresenterHelper<ILiveHomeContract.ILiveHomeView,
        ILiveHomeContract.ILiveHomeModel>
        implements ILiveHomeContract.ILiveHomePresenter {
    public LiveHomePresenterImpl(Context context) {
        super(context);
    }

    @Override
    public int requestRoomList(Map<String, String> params, int requestId) {
        // The observer carries the request id so results reaching the view can be told apart. The
        // next line clears its show-progress flag for this call.
        ProgressObserver observer = getProgressObserver2(requestId);
        observer.setShowProgress(false);
        // bindUntilEvent(DESTROY) ends the subscription when the fragment reaches DESTROY, so a
        // late response is not delivered to a destroyed fragment.
        model.getRoomList(params)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        // The id is read back from the observer rather than echoed from the argument, so callers
        // should match results against this returned value.
        return observer.getRequestId();
    }

    @Override
    public void initialize() {
        // This is the only assignment of model, and every request method below dereferences it.
        model = new LiveHomeModelImpl();
    }

    @Override
    public int requestBanner(Map<String, String> params, int requestId) {
        // Unlike requestRoomList, this uses getSilentProgressObserver and leaves the progress flag
        // as returned. The params go to model.subscribeLive.
        BaseObserver observer = getSilentProgressObserver(requestId);
        model.subscribeLive(params)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestRecommendHosts(Map<String, String> params, int requestId) {
        BaseObserver observer = getSilentProgressObserver(requestId);
        // This sends params to model.unsubscribeLive, using the same silent observer pattern as
        // requestBanner.
        model.unsubscribeLive(params)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestSubscribe(Map<String, String> params, int requestId) {
        ProgressObserver observer = getProgressObserver2(requestId);
        observer.setShowProgress(false);
        // The params go to model.getRecommendHosts.
        model.getRecommendHosts(params)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestUnsubscribe(Map<String, String> params, int requestId) {
        ProgressObserver observer = getProgressObserver2(requestId);
        observer.setShowProgress(false);
        // The params go to model.getSubscribeInfo.
        model.getSubscribeInfo(params)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestHomeData(int requestId) {
        ProgressObserver observer = getProgressObserver2(requestId);
        observer.setShowProgress(false);
        // No params are taken here, and model.getChannels is called without arguments.
        model.getChannels()
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestChannel(int requestId) {
        ProgressObserver observer = getProgressObserver2(requestId);
        observer.setShowProgress(false);
        // This calls model.getBanners without arguments.
        model.getBanners()
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }
}

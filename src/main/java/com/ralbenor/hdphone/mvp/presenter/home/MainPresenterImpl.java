/*
 * Presenter for the main activity. After initialize installs MainModelImpl, each public method
 * forwards one model call to a ProgressObserver from the base class and returns that observer's
 * request id. model is used without a null check, so initialize must run first. All methods except
 * postMainData end with the activity's destroy. Only fetchByKey shows progress.
 */
package com.ralbenor.hdphone.mvp.presenter.home;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.home.MainContract;
import com.ralbenor.hdphone.mvp.model.home.MainModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

public class MainPresenterImpl extends PresenterHelper<MainContract.IMainView, MainContract.IMainModel> implements MainContract.IMainPresenter {

    public MainPresenterImpl(Context mContext) {
        super(mContext);
    }

    @Override
    public void initialize() {
        this.model = new MainModelImpl();
    }

    /**
     * Sends the settings list request with the caller's options, without a progress display.
     */
    public int fetchAltData(Map<String, String> options, int requestId) {
        ProgressObserver observer = getProgressObserver(requestId);
        observer.setShowProgress(false);

        this.model.fetchSettingList(options)
                .compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Sends the push subscription request, bound to activity destroy.
     */
    public int fetchMainData(Map<String, String> options, int requestId) {
        ProgressObserver observer = getProgressObserver(requestId);
        observer.setShowProgress(false);

        this.model.fetchPushSubscribe(options)
                .compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Sends the update check request with the caller's options.
     */
    public int fetchPageData(Map<String, String> options, int requestId) {
        ProgressObserver observer = getProgressObserver(requestId);
        observer.setShowProgress(false);

        this.model.checkUpdateApk(options)
                .compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * The only call here with progress shown; it passes the single key string to the model.
     */
    public int fetchByKey(String key, int requestId) {
        ProgressObserver observer = getProgressObserver(requestId);
        observer.setShowProgress(true);

        this.model.fetchWechatPublicMark(key)
                .compose(this.activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Bound to fragment destroy rather than activity destroy, so it relies on fragmentProvider
     * being set on the base.
     */
    public int postMainData(Map<String, String> options, int requestId) {
        ProgressObserver observer = getProgressObserver(requestId);
        observer.setShowProgress(false);

        this.model.fetchRecycleList(options)
                .compose(this.fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }
}

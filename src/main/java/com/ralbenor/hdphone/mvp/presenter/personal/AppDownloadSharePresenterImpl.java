/*
 * Requests the share data and the east-egg data for the app download share screen through the
 * model that initialize creates. Both methods follow the same path. They take a progress observer
 * for the caller's request id and turn its dialog off. They bind the model's stream to the
 * activity's DESTROY event, subscribe the observer, and return the observer's request id.
 */
package com.ralbenor.hdphone.mvp.presenter.personal;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.personal.AppDownloadShareContract;
import com.ralbenor.hdphone.mvp.model.personal.AppDownloadShareModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class AppDownloadSharePresenterImpl extends PresenterHelper<AppDownloadShareContract.IAppDownloadShareView, AppDownloadShareContract.IAppDownloadShareModel> implements AppDownloadShareContract.IAppDownloadSharePresenter {
    public AppDownloadSharePresenterImpl(Context mContext) {
        super(mContext);
    }

    @Override
    public void initialize() {
        // The model field is assigned only here, so both request methods need initialize to have
        // run first.
        model = new AppDownloadShareModelImpl();
    }

    @Override
    public int requestShareData(Map<String, String> params, int requestId) {
        ProgressObserver observer = getProgressObserver2(requestId);
        observer.setShowProgress(false);
        // bindUntilEvent(DESTROY) ends the stream when the activity is destroyed, so the observer
        // gets no callbacks on a destroyed screen.
        model.getShareData(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestEastEgg(Map<String, String> params, int requestId) {
        ProgressObserver observer = getProgressObserver2(requestId);
        observer.setShowProgress(false);
        model.getEastEgg(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }
}

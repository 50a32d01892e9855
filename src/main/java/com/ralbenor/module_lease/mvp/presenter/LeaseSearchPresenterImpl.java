/*
 * Issues the three lease search requests for a view. Each method takes a parameter map and gets a
 * ProgressObserver from PresenterHelper for the caller's request id. It turns that observer's
 * progress indicator off and subscribes it to an Observable from the model created in initialize.
 * It then returns the observer's id so the view can tell the responses apart.
 */
package com.ralbenor.module_lease.mvp.presenter;

import android.content.Context;

import com.ralbenor.module_lease.mvp.contract.LeaseSearchContract;
import com.ralbenor.module_lease.mvp.model.LeaseSearchModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class LeaseSearchPresenterImpl extends PresenterHelper<LeaseSearchContract.ILeaseSearchView, LeaseSearchContract.ILeaseSearchModel>
        implements LeaseSearchContract.ILeaseSearchPresenter{


    @Override
    public void initialize() {
        model = new LeaseSearchModelImpl();
    }


    public LeaseSearchPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public int requestSearchRelated(Map<String, String> params, int requestId) {
        ProgressObserver observer = getProgressObserver(requestId);
        observer.setShowProgress(false);
        // bindUntilEvent(DESTROY) ends the stream when the activity is destroyed, so no result is
        // delivered afterwards; model must already be set by initialize, or this line throws
        // NullPointerException.
        this.model.getSearchRelated(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestSearchExplore(Map<String, String> params, int requestId) {
        ProgressObserver observer = getProgressObserver(requestId);
        observer.setShowProgress(false);
        this.model.getSearchResult(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestSearchResult(Map<String, String> params, int requestId) {
        ProgressObserver observer = getProgressObserver(requestId);
        observer.setShowProgress(false);
        this.model.getSearchExplore(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }
}

/*
 * Drives the recycle search screen. initialize() creates a RecycleSearchModelImpl, and each
 * request method subscribes a ProgressObserver, taken from PresenterHelper for the caller's
 * transNo, to one model Observable with its progress display turned off. Every request is bound to
 * the activity's DESTROY event, so it ends when the activity is destroyed. initialize() must run
 * first: until the model exists, each request method sends nothing and returns transNo unchanged.
 */
package com.ralbenor.module_recycle.model;

import android.content.Context;

import com.ralbenor.module_recycle.bean.entity.RecycleHotSearchBean;
import com.ralbenor.module_recycle.bean.entity.RecycleSearchFeedBackResp;
import com.ralbenor.module_recycle.bean.entity.RecycleSearchModelBean;
import com.ralbenor.module_recycle.contract.RecycleSearchContract;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class RecycleSearchPresenterImpl extends PresenterHelper<RecycleSearchContract.IRecycleSearchView, RecycleSearchContract.IRecycleSearchModel>
        implements RecycleSearchContract.IRecycleSearchPresenter {
    /**
     * Passes context to PresenterHelper; the model is created later, in initialize().
     */
    public RecycleSearchPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        // Each call replaces the model with a new RecycleSearchModelImpl. That model holds no
        // state, so requests behave the same after a repeated call.
        model = new RecycleSearchModelImpl();
    }

    @Override
    public int requestSearchModel(Map<String, String> params, int transNo) {
        // Handles a request made before initialize(): nothing is subscribed, so no callback will
        // ever come for this transNo.
        if(model == null)
            return transNo;
        ProgressObserver<RecycleSearchModelBean> observer = getProgressObserver(transNo);
        observer.setShowProgress(false);
        // bindUntilEvent(DESTROY) ends the stream when the activity is destroyed, so a late
        // response does not reach a destroyed view.
        model.getSearchModel(params).compose(activityProvider
                .bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        // Returns the id reported by this request's ProgressObserver.
        return observer.getRequestId();
    }

    @Override
    public int requestFeedBack(Map<String, String> params, int transNo) {
        if(model == null)
            return transNo;
        ProgressObserver<RecycleSearchFeedBackResp> observer = getProgressObserver(transNo);
        observer.setShowProgress(false);
        // Uses the model's getSearchFeedBack, which loads a RecycleSearchFeedBackResp.
        model.getSearchFeedBack(params).compose(activityProvider
                .bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestSearchFeedBack(Map<String, String> params, int transNo) {
        if(model == null)
            return transNo;
        ProgressObserver<BaseResponse> observer = getProgressObserver(transNo);
        observer.setShowProgress(false);
        // Uses the model's feedBackModel, which submits params and returns a BaseResponse.
        model.feedBackModel(params).compose(activityProvider
                .bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestHotSearch(int transNo) {
        if(model == null)
            return transNo;
        ProgressObserver<RecycleHotSearchBean> observer = getProgressObserver(transNo);
        observer.setShowProgress(false);
        // Hot search takes no params, but transNo still selects the observer.
        model.getHotSearch().compose(activityProvider
                .bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }
}

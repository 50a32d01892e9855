/*
 * Presenter for seckill search and reminder requests, routing each one to a
 * SeckillSearchAndRemindModelImpl created in initialize. Each method builds an observer from
 * requestId, subscribes it to a model Observable bound to the activity's DESTROY event, and
 * returns the observer's request id. Calls that reach a model submit method show a progress
 * indicator, and calls that reach a fetch method do not. When the model is null, a method returns
 * the requestId it was given instead of 0, so the return value alone does not show whether a
 * request was sent.
 */
package com.ralbenor.hdphone.mvp.presenter.product;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.product.SeckillSearchAndRemindContract;
import com.ralbenor.hdphone.mvp.model.product.SeckillSearchAndRemindModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.BaseObserver;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class SeckillSearchAndRemindPresenterImpl extends PresenterHelper<SeckillSearchAndRemindContract.ISeckillSearchAndRemindView,
        SeckillSearchAndRemindContract.ISeckillSearchAndRemindModel> implements SeckillSearchAndRemindContract.ISeckillSearchAndRemindPresenter {
    public SeckillSearchAndRemindPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        model = new SeckillSearchAndRemindModelImpl();
    }

    @Override
    public int requestRemindAdd(Map<String, String> params, int requestId) {
        if (model != null) {
            BaseObserver observer = getProgressObserver2(requestId).setShowProgress(false);
            model.fetchSearchResult(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
            return observer.getRequestId();
        } else {
            // No observer is created on this path, so nothing is ever delivered for the returned
            // id.
            return requestId;
        }
    }

    @Override
    public int requestRemindCount(int requestId) {
        if (model != null) {
            BaseObserver observer = getProgressObserver2(requestId).setShowProgress(false);
            model.fetchTodayRecommend().compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestId();
        } else {
            return requestId;
        }
    }

    @Override
    public int requestRemindState(Map<String, String> params, int requestId) {
        if (model != null) {
            BaseObserver observer = getProgressObserver2(requestId).setShowProgress(true);
            model.submitRemindToggle(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestId();
        } else {
            return requestId;
        }
    }

    @Override
    public int requestSeckillSearch(Map<String, String> params, int requestId) {
        if (model != null) {
            BaseObserver observer = getProgressObserver2(requestId).setShowProgress(true);
            model.submitRemindAdd(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestId();
        } else {
            return requestId;
        }
    }

    @Override
    public int requestRecommendList(Map<String, String> params, int requestId) {
        if (model != null) {
            BaseObserver observer = getProgressObserver2(requestId).setShowProgress(true);
            model.submitRemindCancel(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestId();
        } else {
            return requestId;
        }
    }

    @Override
    public int requestRemindCancel(Map<String, String> params, int requestId) {
        if (model != null) {
            BaseObserver observer = getProgressObserver2(requestId).setShowProgress(false);
            model.fetchRecommendList(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
            return observer.getRequestId();
        } else {
            return requestId;
        }
    }

    @Override
    public int requestSearchHistory(Map<String, String> params, int requestId) {
        if (model != null) {
            BaseObserver observer = getProgressObserver2(requestId).setShowProgress(false);
            model.fetchRemindResult(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestId();
        } else {
            return requestId;
        }
    }
}

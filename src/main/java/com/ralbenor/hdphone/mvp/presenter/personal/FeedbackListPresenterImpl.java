/*
 * Loads the feedback list through the model built in initialize. The stream is tied to the
 * activity's DESTROY event and fed to a progress observer for the caller's request id, with its
 * dialog off. The observer's request id is returned.
 */
package com.ralbenor.hdphone.mvp.presenter.personal;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.personal.FeedbackListContract;
import com.ralbenor.hdphone.mvp.model.personal.FeedbackListModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class FeedbackListPresenterImpl extends PresenterHelper<FeedbackListContract.FeedbackListView, FeedbackListContract.FeedbackListModel> implements FeedbackListContract.FeedbackListPresenter {
    public FeedbackListPresenterImpl(Context mContext) {
        super(mContext);
    }

    @Override
    public void initialize() {
        // Runs before loadFeedbackList can use model, which is set nowhere else.
        model = new FeedbackListModelImpl();
    }

    public int loadFeedbackList(Map<String, String> params, int requestId) {
        ProgressObserver observer = getProgressObserver2(requestId);
        observer.setMessage("正在加载中...");
        observer.setShowProgress(false);
        model.getFeedbackList(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        // The caller gets the observer's id, not necessarily the one it passed in.
        return observer.getRequestId();
    }
}

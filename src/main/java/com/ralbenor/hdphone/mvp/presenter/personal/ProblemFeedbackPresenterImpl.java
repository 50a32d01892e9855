/*
 * Loads the question types for the problem feedback form and submits the filled-in feedback, both
 * through the model set in initialize. Each call takes a progress observer for the caller's
 * request id and turns its dialog off. It binds the model stream to the activity's DESTROY event
 * and returns the observer's request id.
 */
package com.ralbenor.hdphone.mvp.presenter.personal;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.personal.ProblemFeedbackContract;
import com.ralbenor.hdphone.mvp.model.personal.ProblemFeedbackModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class ProblemFeedbackPresenterImpl extends PresenterHelper<ProblemFeedbackContract.ProblemFeedbackView, ProblemFeedbackContract.ProblemFeedbackModel> implements ProblemFeedbackContract.ProblemFeedbackPresenter {
    public ProblemFeedbackPresenterImpl(Context mContext) {
        super(mContext);
    }

    @Override
    public void initialize() {
        // Neither request method checks model, so this must run before them.
        model = new ProblemFeedbackModelImpl();
    }

    public int loadProblemFeedback(Map<String, String> params, int requestId) {
        ProgressObserver observer = getProgressObserver2(requestId);
        observer.setShowProgress(false);
        // Loading the form calls getQuestionTypes, so what comes back is the list of question
        // types.
        model.getQuestionTypes(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    public int submitProblemFeedback(Map<String, String> params, int requestId) {
        ProgressObserver observer = getProgressObserver2(requestId);
        observer.setMessage("正在提交中...");
        observer.setShowProgress(false);
        // Submitting goes through the model's getFeedbackDetail. The observer is set up the same
        // way as for loading.
        model.getFeedbackDetail(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }
}

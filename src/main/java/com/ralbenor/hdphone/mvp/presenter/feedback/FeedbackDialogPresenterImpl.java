/*
 * Submits feedback by passing FeedbackInfoSubmitParams to the model's uploadFeedbackImage call,
 * tied to activity DESTROY. The result goes to the tag's ProgressObserver with progress hidden.
 * initialize() must create the model first.
 */
package com.ralbenor.hdphone.mvp.presenter.feedback;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.feedback.FeedbackDialogContract;
import com.ralbenor.hdphone.mvp.entity.product.params.FeedbackInfoSubmitParams;
import com.ralbenor.hdphone.mvp.model.feedback.FeedbackDialogModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class FeedbackDialogPresenterImpl extends
        PresenterHelper<FeedbackDialogContract.IFeedbackDialogView,
                FeedbackDialogContract.IFeedbackDialogModel>
        implements FeedbackDialogContract.IFeedbackDialogPresenter {

    public FeedbackDialogPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        model = new FeedbackDialogModelImpl();
    }

    @Override
    public int requestSubmitFeedback(FeedbackInfoSubmitParams params, int requestTag) {
        if (model != null) {
            ProgressObserver observer = getProgressObserver(requestTag);
            observer.setShowProgress(false);
            model.uploadFeedbackImage(params)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            // The observer's request id lets the caller match the later result to this submission.
            return observer.getRequestId();
        }
        // Returns 0 when model is null, meaning nothing was sent.
        return 0;
    }
}

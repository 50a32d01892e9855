/*
 * Starts the quick-picture request through a model that initialize() creates, and binds the stream
 * to the activity so it stops at DESTROY. Results go to the ProgressObserver for the request tag,
 * with no progress shown. If initialize() has not run, model is null and no request is made.
 */
package com.ralbenor.hdphone.mvp.presenter.evaluate;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.evaluate.EvaluateQuickPictureContract;
import com.ralbenor.hdphone.mvp.model.evaluate.EvaluateQuickPictureModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

/**
 * 相机快拍
 */

public class EvaluateQuickPicturePresenterImpl extends PresenterHelper<EvaluateQuickPictureContract.IEvaluateQuickPictureView,
        EvaluateQuickPictureContract.IEvaluateQuickPictureModel> implements EvaluateQuickPictureContract.IEvaluateQuickPicturePresenter {

    public EvaluateQuickPicturePresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        model = new EvaluateQuickPictureModelImpl();
    }

    @Override
    public int requestQuickPicture(Map<String, String> paramsMap, int requestTag) {
        if (model != null) {
            ProgressObserver observer = getProgressObserver(requestTag);
            observer.setShowProgress(false);
            model.fetchQuickPicture(paramsMap)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            // The caller gets the observer's request id so it can match the later result to this
            // call.
            return observer.getRequestId();
        }
        // Returning 0 means no request was started because model was never set.
        return 0;
    }


}

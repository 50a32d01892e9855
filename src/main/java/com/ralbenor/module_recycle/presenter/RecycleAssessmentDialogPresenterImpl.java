/*
 * Presenter for the assessment dialog that starts three model requests, each subscribed with a
 * ProgressObserver taken from PresenterHelper for the caller's request code. Every request is
 * bound to the host's lifecycle: the activity's DESTROY event when an activity provider exists,
 * otherwise the fragment's DESTROY_VIEW. initialize() must set the model first, because
 * loadAssessmentInfo and loadEvaluationPrice use it without a null check.
 */
package com.ralbenor.module_recycle.presenter;

import android.content.Context;

import com.ralbenor.module_recycle.contract.RecycleAssessmentDialogContract;
import com.ralbenor.module_recycle.model.RecycleAssessmentDialogModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

public class RecycleAssessmentDialogPresenterImpl extends PresenterHelper<RecycleAssessmentDialogContract.IRecycleAssessmentView, RecycleAssessmentDialogContract.IRecycleAssessmentModel> implements RecycleAssessmentDialogContract.IRecycleAssessmentPresenter {

    @Override
    public void initialize() {
        model = new RecycleAssessmentDialogModelImpl();
    }

    public RecycleAssessmentDialogPresenterImpl(Context c) {
        super(c);
    }

    @Override
    public int loadAssessmentInfo(Map<String, String> map, int requestCode) {
        ProgressObserver data = getProgressObserver(requestCode);
        data.setShowProgress(false);
        // The activity provider takes precedence when both are set. RxLifecycle's bindUntilEvent
        // ends the stream at the event, so no result arrives after DESTROY or DESTROY_VIEW.
        if (activityProvider != null) {
            model.fetchAssessmentDetail(map).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(data);
        } else if (fragmentProvider != null) {
            model.fetchAssessmentDetail(map).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(data);
        }
        return data.getRequestId();
    }

    @Override
    public int loadAssessmentDetail(Map<String, String> map, int requestCode) {
        if (model != null) {
            ProgressObserver oserver = getProgressObserver(requestCode);
            oserver.setShowProgress(true);
            if (activityProvider != null) {
                model.fetchEvaluationPrice(map).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(oserver);
            } else if (fragmentProvider != null) {
                model.fetchEvaluationPrice(map).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .subscribe(oserver);
            }
        }
        return requestCode;
    }

    @Override
    public int loadEvaluationPrice(Map<String, String> map, int requestCode) {
        ProgressObserver data = getProgressObserver(requestCode);
        data.setShowProgress(false);
        if (activityProvider != null) {
            model.fetchAssessmentInfo(map).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(data);
        } else if (fragmentProvider != null) {
            model.fetchAssessmentInfo(map).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(data);
        }
        return data.getRequestId();
    }
}

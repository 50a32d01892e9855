/*
 * Presenter for the assessment screen whose five loads share one pattern: take a ProgressObserver
 * for the request code, set whether it shows progress, pass the model's Observable through
 * PresenterHelper.wrapObservable, subscribe, and return the observer's request id. No load checks
 * the model for null, so initialize() must have assigned RecycleAssessmentModelImpl before any of
 * them runs.
 */
package com.ralbenor.module_recycle.presenter;

import android.content.Context;

import com.ralbenor.module_recycle.contract.RecycleAssessmentContract;
import com.ralbenor.module_recycle.model.RecycleAssessmentModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;

import java.util.Map;

public class RecycleAssessmentPresenterImpl extends PresenterHelper<RecycleAssessmentContract.IRecycleAssessmentView, RecycleAssessmentContract.IRecycleAssessmentModel> implements RecycleAssessmentContract.IRecycleAssessmentPresenter {

    @Override
    public void initialize() {
        model = new RecycleAssessmentModelImpl();
    }

    public RecycleAssessmentPresenterImpl(Context c) {
        super(c);
    }

    @Override
    public int loadAssessmentDetail(Map<String, String> params, int requestCode) {
        ProgressObserver lProgressObserver = getProgressObserver(requestCode);
        lProgressObserver.setShowProgress(false);
        wrapObservable(model.fetchAssessmentInfo(params))
                .subscribe(lProgressObserver);
        return lProgressObserver.getRequestId();
    }

    @Override
    public int loadAssessmentInfo(Map<String, String> params, int requestCode) {
        ProgressObserver lProgressObserver = getProgressObserver(requestCode);
        lProgressObserver.setShowProgress(false);
        wrapObservable(model.fetchAssessmentDetail(params))
                .subscribe(lProgressObserver);
        return lProgressObserver.getRequestId();
    }

    @Override
    public int loadLatestEvaluation(Map<String, String> params, int requestCode) {
        ProgressObserver lProgressObserver = getProgressObserver(requestCode);
        lProgressObserver.setShowProgress(false);
        wrapObservable(model.fetchAssessment(params))
                .subscribe(lProgressObserver);
        return lProgressObserver.getRequestId();
    }

    @Override
    public int loadAssessmentWithLoading(Map<String, String> params, int requestCode, boolean isLoading) {
        ProgressObserver lProgressObserver = getProgressObserver(requestCode);
        lProgressObserver.setShowProgress(isLoading);
        wrapObservable(model.fetchLatestEvaluation(params))
                .subscribe(lProgressObserver);
        return lProgressObserver.getRequestId();
    }
    @Override
    public int loadCheckLimitTimes(Map<String, String> params, int requestCode) {
        ProgressObserver lProgressObserver = getProgressObserver(requestCode);
        lProgressObserver.setShowProgress(true);
        wrapObservable(model.fetchCheckLimitTimes(params))
                .subscribe(lProgressObserver);
        return lProgressObserver.getRequestId();
    }
}

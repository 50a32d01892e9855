/*
 * Sends four requests for the footprint page through the model made in initialize: list, delete,
 * compare toggle and the recycle model lookup. Each public method only picks the model call and
 * hands its stream to submit. submit binds the stream to the activity's DESTROY event, subscribes
 * a progress observer without a dialog, and returns that observer's id.
 */
package com.ralbenor.hdphone.mvp.presenter.personal;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.personal.MyFooterContract;
import com.ralbenor.hdphone.mvp.model.personal.MyFooterModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

import io.reactivex.Observable;

/**
 * The footprint page's requests; each answer reaches the page under the request id it was given.
 */
public class MyFooterPresenterImpl extends PresenterHelper<MyFooterContract.IMyFooterView, MyFooterContract.IMyFooterModel> implements MyFooterContract.IMyFooterPresenter {

    @Override
    public void initialize() {
        model = new MyFooterModelImpl();
    }

    public MyFooterPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public int requestFooterList(Map<String, String> params, int requestId) {
        // If initialize has not set the model, null goes to submit and no request is made.
        return submit(model == null ? null : model.getFooterList(params), requestId);
    }

    @Override
    public int requestDeleteFooter(Map<String, String> params, int requestId) {
        return submit(model == null ? null : model.deleteFooter(params), requestId);
    }

    @Override
    public int requestProductVs(Map<String, String> params, int requestId) {
        return submit(model == null ? null : model.addOrDeleteContrast(params), requestId);
    }

    @Override
    public int requestRecycleModel(Map<String, String> params, int requestId) {
        return submit(model == null ? null : model.getLocalModel(params), requestId);
    }

    /**
     * Shared by all four request methods. The raw cast lets a wildcard-typed stream take the
     * lifecycle transformer and the raw ProgressObserver.
     */
    private int submit(Observable<?> request, int requestId) {
        // With no stream there is nothing to subscribe, so the caller's id comes back unchanged
        // and no answer will arrive under it.
        if (request == null) {
            return requestId;
        }
        ProgressObserver observer = getProgressObserver2(requestId);
        observer.setShowProgress(false);
        ((Observable) request).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }
}

/*
 * Requests logistics info, after-sale logistics and the recycle local model through the model, all
 * three in the same pattern. Each uses a silent observer tied to the request id, binds to the
 * activity's DESTROY event and returns the observer's id. None of them sets a message or
 * visibility, and each needs initialize to have set model first.
 */
package com.ralbenor.hdphone.mvp.presenter.order;

import com.ralbenor.hdphone.mvp.contract.order.CheckLogisticsContract;
import com.ralbenor.hdphone.mvp.model.order.CheckLogisticsModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import android.content.Context;

import java.util.Map;

public class CheckLogisticsPresenterImpl
        extends PresenterHelper<CheckLogisticsContract.CheckLogisticsView,
        CheckLogisticsContract.CheckLogisticsModel>
        implements CheckLogisticsContract.CheckLogisticsPresenter {

    @Override
    public void initialize() {
        model = new CheckLogisticsModelImpl();
    }

    public CheckLogisticsPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public int requestLogisticsInfo(Map<String, String> params, int requestId) {
        // getSilentProgressObserver is used here instead of getProgressObserver2, and no progress
        // setting is changed afterwards.
        ProgressObserver listener = getSilentProgressObserver(requestId);
        model.getLogisticsInfo(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(listener);
        return listener.getRequestId();
    }

    @Override
    public int requestAfterSaleLogistics(Map<String, String> params, int requestId) {
        ProgressObserver listener = getSilentProgressObserver(requestId);
        model.getAfterSaleLogistics(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(listener);
        return listener.getRequestId();
    }

    @Override
    public int requestRecycleLocalModel(Map<String, String> params, int requestId) {
        ProgressObserver listener = getSilentProgressObserver(requestId);
        // Unlike the two logistics calls, this one asks for the recycle local model, with the same
        // parameter map and lifecycle binding.
        model.getRecycleLocalModel(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(listener);
        return listener.getRequestId();
    }
}

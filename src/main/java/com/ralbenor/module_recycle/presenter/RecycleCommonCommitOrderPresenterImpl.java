/*
 * Presenter for the order-confirmation flow, covering two door-time loads, trend and back-dialog
 * data, the confirm detail and the order commit. Every method follows the same steps: if the model
 * is unset, it returns the caller's requestCode untouched. Otherwise it takes a ProgressObserver
 * for that code, sets its progress display, subscribes to the model's Observable bound to the
 * activity's DESTROY event, and returns the observer's request id. Only activityProvider is used,
 * so these calls depend on an activity host.
 */
package com.ralbenor.module_recycle.presenter;

import android.content.Context;

import com.ralbenor.module_recycle.contract.RecycleCommonCommitOrderContract;
import com.ralbenor.module_recycle.model.RecycleCommonCommitOrderModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class RecycleCommonCommitOrderPresenterImpl extends PresenterHelper<RecycleCommonCommitOrderContract.IRecycleCommonCommitOrderView, RecycleCommonCommitOrderContract.IRecycleCommonCommitOrderModel> implements RecycleCommonCommitOrderContract.IRecycleCommonCommitOrderPresenter {

    @Override
    public void initialize() {
        model = new RecycleCommonCommitOrderModelImpl();
    }

    public RecycleCommonCommitOrderPresenterImpl(Context c) {
        super(c);
    }

    @Override
    public int loadDoorTimeAlt(Map<String, String> params, int requestCode) {
        if (model != null) {
            ProgressObserver oserver = getProgressObserver(requestCode);
            oserver.setShowProgress(false);
            model.fetchDoorTimeAlt(params)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(oserver);
            return oserver.getRequestId();
        }
        return requestCode;
    }

    @Override
    public int loadDoorTime(Map<String, String> params, int requestCode) {
        if (model != null) {
            ProgressObserver oserver = getProgressObserver(requestCode);
            oserver.setShowProgress(false);
            model.fetchDoorTime(params)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(oserver);
            return oserver.getRequestId();
        }
        return requestCode;
    }

    @Override
    public int loadTrendPop(Map<String, String> params, int requestCode) {
        if (model != null) {
            ProgressObserver oserver = getProgressObserver(requestCode);
            oserver.setShowProgress(true);
            model.fetchTrendPop(params)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(oserver);
            return oserver.getRequestId();
        }
        return requestCode;
    }

    @Override
    public int loadBackDialog(Map<String, String> params, int requestCode) {
        if (model != null) {
            ProgressObserver oserver = getProgressObserver(requestCode);
            oserver.setShowProgress(true);
            model.fetchBackDialog(params)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(oserver);
            return oserver.getRequestId();
        }
        return requestCode;
    }

    @Override
    public int loadConfirmDetail(Map<String, String> params, int requestCode) {
        if (model != null) {
            ProgressObserver oserver = getProgressObserver(requestCode);
            oserver.setShowProgress(false);
            model.fetchConfirmDetail(params)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(oserver);
            return oserver.getRequestId();
        }
        return requestCode;
    }

    @Override
    public int submitCommitOrder(Map<String, String> params, int requestCode) {
        if (model != null) {
            ProgressObserver oserver = getProgressObserver(requestCode);
            oserver.setShowProgress(true);
            oserver.setMessage("提交中...");
            model.commitOrder(params)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(oserver);
            return oserver.getRequestId();
        }
        return requestCode;
    }
}

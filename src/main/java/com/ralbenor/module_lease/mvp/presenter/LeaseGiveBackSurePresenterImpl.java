/*
 * Presenter for confirming a lease return with two requests. Each one forwards a parameter map to
 * the model, binds the stream to the activity's DESTROY event and returns the observer's request
 * id. requestGiveBackSure calls model.getSurePay behind a progress dialog; submitGiveBack calls
 * model.getSureGiveBack with no dialog. Neither method checks model for null.
 */
package com.ralbenor.module_lease.mvp.presenter;

import android.content.Context;

import com.ralbenor.module_lease.mvp.contract.LeaseGiveBackSureContract;
import com.ralbenor.module_lease.mvp.model.LeaseGiveBackSureModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

/**
 * Description :确认归还
 */
public class LeaseGiveBackSurePresenterImpl extends
            PresenterHelper<LeaseGiveBackSureContract.ILeaseGiveBackSureView,
                LeaseGiveBackSureContract.ILeaseGiveBackSureModel>
            implements LeaseGiveBackSureContract.ILeaseGiveBackSurePresenter {
    public LeaseGiveBackSurePresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        model = new LeaseGiveBackSureModelImpl();
    }

    @Override
    public int requestGiveBackSure(Map<String, String> paramsMap, int iRequestId) {
        ProgressObserver observer=getProgressObserver(iRequestId);
        observer.setShowProgress(true);
        // setCancelable2 is set to true here, while the home presenter's requestCategoryGoods sets
        // it to false.
        observer.setCancelable2(true);
        // The dialog text reads "Submitting...".
        observer.setMessage("正在提交...");
        model.getSurePay(paramsMap)
        .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int submitGiveBack(Map<String, String> paramsMap, int iRequestId) {
        ProgressObserver  observer=getProgressObserver(iRequestId);
        // This submission shows no progress dialog.
        observer.setShowProgress(false);
        model.getSureGiveBack(paramsMap)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }
}

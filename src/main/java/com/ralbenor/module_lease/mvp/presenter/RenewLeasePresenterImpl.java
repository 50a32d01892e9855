/*
 * Sends the two renew-lease requests, getNotarizeOrder and getNotarizeDetail, through the model
 * created in initialize. Each call gets a ProgressObserver for the caller's request id and
 * subscribes it to the model's Observable, bound to the activity's DESTROY event. It then returns
 * the observer's id so the view can match the response.
 */
package com.ralbenor.module_lease.mvp.presenter;

import android.content.Context;

import com.ralbenor.module_lease.mvp.contract.RenewLeaseContract;
import com.ralbenor.module_lease.mvp.model.RenewLeaseModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class RenewLeasePresenterImpl extends PresenterHelper<RenewLeaseContract.IRenewLeaseView, RenewLeaseContract.IRenewLeaseModel>
        implements RenewLeaseContract.IRenewLeasePresenter {


    @Override
    public void initialize() {
        model = new RenewLeaseModelImpl();
    }


    public RenewLeasePresenterImpl(Context context) {
        super(context);
    }

    @Override
    public int requestNotarizeOrder(Map<String, String> params, int requestId) {
        // If initialize has not set model, nothing is subscribed and the caller's requestId comes
        // back unchanged.
        if (model != null) {
            ProgressObserver observer = getProgressObserver(requestId);
            // Only the order request shows the progress indicator; the detail request below loads
            // without it.
            observer.setShowProgress(true);
            this.model.getNotarizeOrder(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestId();
        }
        return requestId;
    }

    @Override
    public int requestNotarizeDetail(Map<String, String> params, int requestId) {
        if (model != null) {
            ProgressObserver observer = getProgressObserver(requestId);
            observer.setShowProgress(false);
            this.model.getNotarizeDetail(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestId();
        }
        return requestId;
    }
}

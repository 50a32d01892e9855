/*
 * Implements the confirm-receipt presenter. initialize creates the model, and confirmReceipt posts
 * the params through it with a ProgressObserver obtained for the given request id. It returns that
 * observer's id, and the subscription is cut at the activity's DESTROY event.
 */
package com.ralbenor.module_recycle.contract;

import android.content.Context;

import com.ralbenor.module_recycle.model.RecycleConfirmReceiptModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class RecycleConfirmReceiptPresenterImpl extends PresenterHelper<RecycleConfirmReceiptContract.IRecycleConfirmReceiptView,RecycleConfirmReceiptContract.IRecycleConfirmReceiptModel>
        implements RecycleConfirmReceiptContract.IRecycleConfirmReceiptPresenter {

    public RecycleConfirmReceiptPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        // confirmReceipt uses model without a null check, so this must have run first.
        model = new RecycleConfirmReceiptModelImpl();
    }

    @Override
    public int confirmReceipt(Map<String, String> params, int requestId) {
        ProgressObserver observer = getProgressObserver(requestId);
        // Progress is always shown here, because the contract method has no flag to turn it off.
        observer.setShowProgress(true);
        model.postConfirmReceipt(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }
}

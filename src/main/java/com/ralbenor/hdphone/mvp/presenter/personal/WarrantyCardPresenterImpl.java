/*
 * Fetches the warranty card list through the model created in initialize. The model stream is
 * bound to the activity's DESTROY event and subscribed by a progress observer for the caller's
 * request id, with its dialog off. The observer's id is returned.
 */
package com.ralbenor.hdphone.mvp.presenter.personal;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.personal.WarrantyCardContract;
import com.ralbenor.hdphone.mvp.model.personal.WarrantyCardModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class WarrantyCardPresenterImpl extends PresenterHelper<WarrantyCardContract.IWarrantyCardView, WarrantyCardContract.IWarrantyCardModel> implements WarrantyCardContract.IWarrantyCardPresenter {
    public WarrantyCardPresenterImpl(Context mContext) {
        super(mContext);
    }

    @Override
    public void initialize() {
        // requestGuaranteeList relies on this assignment, as model is set nowhere else.
        model = new WarrantyCardModelImpl();
    }

    @Override
    public int requestGuaranteeList(Map<String, String> params, int requestId) {
        ProgressObserver observer = getProgressObserver2(requestId);
        observer.setShowProgress(false);
        model.getGuaranteeList(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }
}

/*
 * Submits the chosen after-sale plan through the model with a visible progress message. The
 * response goes to an observer under a request id, and listening stops when the activity is
 * destroyed.
 */
package com.ralbenor.hdphone.mvp.presenter.order;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.order.AfterSalePlanContact;
import com.ralbenor.hdphone.mvp.model.order.AfterSalePlanModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class AfterSalePlanPresenterImpl extends PresenterHelper<AfterSalePlanContact.IAfterSalePlanView,
        AfterSalePlanContact
                .IAfterSalePlanModel>
        implements AfterSalePlanContact.IAfterSalePlanPresenter {

    public AfterSalePlanPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        model = new AfterSalePlanModelImpl();
    }

    /**
     * The returned id is the observer's, so the view can tell this submission's response apart
     * from others; model must already exist from initialize.
     */
    @Override
    public int checkPlan(Map<String, String> params, int requestId) {

        ProgressObserver listener = getProgressObserver2(requestId);
        listener.setShowProgress(true);
        listener.setMessage("正在提交结果中...");
        model.submitPlan(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(listener);
        return listener.getRequestId();
    }
}

/*
 * Presenter for sending an item back: it loads express door-time data silently and submits the
 * send-back form as a RequestBody. Each response goes to an observer under the request id, and
 * both requests end on the activity's DESTROY event.
 */
package com.ralbenor.hdphone.mvp.presenter.order;

import com.ralbenor.hdphone.mvp.contract.order.CustomerSendBackContract;
import com.ralbenor.hdphone.mvp.model.order.CustomerSendBackModelImpl;
import android.content.Context;

import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

import okhttp3.RequestBody;

public class CustomerSendBackPresenterImpl
        extends PresenterHelper<CustomerSendBackContract.CustomerSendBackView,
        CustomerSendBackContract.CustomerSendBackModel>
        implements CustomerSendBackContract.CustomerSendBackPresenter {

    @Override
    public void initialize() {
        model = new CustomerSendBackModelImpl();
    }

    public CustomerSendBackPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public int getExpressDoorTimeData(Map<String, String> params, int requestId) {
        // Uses a silent observer with no further settings, unlike the submit step, which uses
        // getProgressObserver2.
        ProgressObserver observer = getSilentProgressObserver(requestId);
        model.getExpressDoorTime(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int submitSendBack(RequestBody body, int requestId) {
        // The submission takes a prepared RequestBody rather than a parameter map, so the caller
        // builds the body; initialize must have set model first.
        ProgressObserver observer = getProgressObserver2(requestId);
        model.submitSendBack(body)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }
}

/*
 * Presenter for after-sale payment: queryPayResult asks the model for a payment result without
 * showing progress, and submitPay asks for payment info while showing a message. Each request is
 * tied to a request id, delivered to an observer and ended on the activity's DESTROY event.
 * initialize must create the model before either runs.
 */
package com.ralbenor.hdphone.mvp.presenter.order;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.order.AfterSalePayContract;
import com.ralbenor.hdphone.mvp.model.order.AfterSalePayModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class AfterSalePayPresenterImpl extends PresenterHelper<AfterSalePayContract.IAfterSalePayView,
        AfterSalePayContract
                .IAfterSalePayModel>
        implements AfterSalePayContract.IAfterSalePayPresenter {


    public AfterSalePayPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public int queryPayResult(Map<String, String> params, int requestId) {

        // This is the same ProgressObserver type as the import, written out by its full name;
        // progress stays hidden, so the query runs without a visible dialog.
        com.ralbenor.platformsdk.logic.core.http.base
                .ProgressObserver listener = getProgressObserver2(requestId);
        listener.setShowProgress(false);
        model.getAfterSalePay(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(listener);
        return listener.getRequestId();
    }


    @Override
    public int submitPay(Map<String, String> params, int requestId) {

        ProgressObserver listener = getProgressObserver2(requestId);
        listener.setShowProgress(true);
        listener.setMessage("正在提交订单...");
        // The submit step calls getAfterSalePayInfo, not getAfterSalePay, and shows its message
        // while waiting.
        model.getAfterSalePayInfo(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(listener);
        return listener.getRequestId();
    }


    @Override
    public void initialize() {
        model = new AfterSalePayModelImpl();
    }
}

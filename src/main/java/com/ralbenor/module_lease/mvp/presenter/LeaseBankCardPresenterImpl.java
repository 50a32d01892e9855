/*
 * Presenter for bank-card operations; each method forwards the caller's parameter map to exactly
 * one model call. When model is set, a method gets a ProgressObserver for the request id, chooses
 * whether a progress dialog shows, binds the stream to the activity's DESTROY event and returns
 * the observer's request id. When model is null, nothing is sent and 0 is returned.
 */
package com.ralbenor.module_lease.mvp.presenter;

import android.content.Context;

import com.ralbenor.module_lease.mvp.contract.LeaseBankCardContract;
import com.ralbenor.module_lease.mvp.model.LeaseBankCardModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

/**
 * Description :银行卡Presenter
 */
public class LeaseBankCardPresenterImpl extends PresenterHelper<LeaseBankCardContract.ILeaseBankCardView,LeaseBankCardContract.ILeaseBankCardModel>
                                        implements LeaseBankCardContract.ILeaseBankCardPresenter {
    public LeaseBankCardPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        model=new LeaseBankCardModelImpl();
    }

    @Override
    public int requestBankCard(Map<String, String> paramsMap, int iRequestId) {
        // This null guard means a call made before initialize assigns model sends nothing, so a
        // return of 0 signals that no request exists.
        if (model!=null){
            ProgressObserver observer = getProgressObserver(iRequestId);
            // requestBankCard calls model.unbindBankCard and shows a progress dialog.
            observer.setShowProgress(true);
            model.unbindBankCard(paramsMap)
            .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(observer);
            return observer.getRequestId();
        }
        return 0;
    }

    @Override
    public int requestSignOrder(Map<String, String> paramsMap, int iRequestId) {
        if (model!=null){
            ProgressObserver observer = getProgressObserver(iRequestId);
            // requestSignOrder calls model.getAddBankCardInfo without a dialog.
            observer.setShowProgress(false);
            model.getAddBankCardInfo(paramsMap)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestId();
        }
        return 0;
    }

    @Override
    public int requestAddBankCardInfo(Map<String, String> paramsMap, int iRequestId) {
        if (model!=null){
            ProgressObserver observer = getProgressObserver(iRequestId);
            // requestAddBankCardInfo calls model.getSignOrder and shows a progress dialog.
            observer.setShowProgress(true);
            model.getSignOrder(paramsMap)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestId();
        }
        return 0;
    }

    @Override
    public int submitBankCard(Map<String, String> paramsMap, int iRequestId) {
        if (model!=null){
            ProgressObserver observer = getProgressObserver(iRequestId);
            // submitBankCard calls model.confirmSignCode and shows a progress dialog.
            observer.setShowProgress(true);
            model.confirmSignCode(paramsMap)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestId();
        }
        return 0;
    }

    @Override
    public int submitSignCode(Map<String, String> paramsMap, int iRequestId) {
        if (model!=null){
            ProgressObserver observer = getProgressObserver(iRequestId);
            // submitSignCode calls model.getBankCard without a dialog.
            observer.setShowProgress(false);
            model.getBankCard(paramsMap)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestId();
        }
        return 0;
    }
}

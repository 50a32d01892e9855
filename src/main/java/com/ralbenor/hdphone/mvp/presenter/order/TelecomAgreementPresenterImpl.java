/*
 * Fetches agreement content for an activity. initialize creates the agreement model, and
 * requestAgreement passes the caller's parameter map to it. The result comes back through a
 * ProgressObserver that shows no indicator and stops listening once the activity is destroyed. The
 * method returns the observer's request id, and a Robust patch may take over either method through
 * PatchProxy.
 */
package com.ralbenor.hdphone.mvp.presenter.order;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.order.TelecomAgreementContract;
import com.ralbenor.hdphone.mvp.model.order.TelecomAgreementModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class TelecomAgreementPresenterImpl
        extends PresenterHelper<TelecomAgreementContract.ITelecomAgreementView, TelecomAgreementContract.ITelecomAgreementModel>
        implements TelecomAgreementContract.ITelecomAgreementPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TelecomAgreementPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8209, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // requestAgreement calls model, so this has to run first.
        model = new TelecomAgreementModelImpl();
    }

    @Override
    public int requestAgreement(Map<String, String> stringStringMap, int requestId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{stringStringMap, requestId}, this, changeQuickRedirect, false, 8208, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        ProgressObserver mProgressObserver = getProgressObserver2(requestId);
        mProgressObserver.setShowProgress(false);
        // bindUntilEvent(DESTROY) ends the subscription with the activity, so a late response is
        // not delivered to a destroyed screen.
        model.getAgreement(stringStringMap).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(mProgressObserver);
        return mProgressObserver.getRequestId();
    }
}

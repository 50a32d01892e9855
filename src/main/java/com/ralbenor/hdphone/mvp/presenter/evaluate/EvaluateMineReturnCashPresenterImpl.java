/*
 * Presenter for the user's return-cash list, with one request that forwards its parameters to the
 * model and returns the observer's id for matching the reply. initialize() must run first, because
 * the request method uses model without a null check.
 */
package com.ralbenor.hdphone.mvp.presenter.evaluate;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.evaluate.EvaluateMineReturnCashContract;
import com.ralbenor.hdphone.mvp.model.evaluate.EvaluateMineReturnCashModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class EvaluateMineReturnCashPresenterImpl extends PresenterHelper<EvaluateMineReturnCashContract.IEvaluateMineReturnCashView, EvaluateMineReturnCashContract.IEvaluateMineReturnCashModel> implements EvaluateMineReturnCashContract.IEvaluateMineReturnCashPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EvaluateMineReturnCashPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7748, new Class[0], Void.TYPE).isSupported)
            return;
        // model is set only here; calling requestReturnCash before this throws a
        // NullPointerException.
        model = new EvaluateMineReturnCashModelImpl();
    }

    @Override
    public int requestReturnCash(Map<String, String> map, int requestId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{map, new Integer(requestId)}, this, changeQuickRedirect, false, 7746, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported)
            return (Integer) proxyResult.result;
        ProgressObserver mObserver = getSilentProgressObserver(requestId);
        // No progress indicator is shown. The DESTROY binding on the model stream drops the reply
        // if the activity is destroyed first.
        mObserver.setShowProgress(false);
        model.fetchMineReturnCash(map).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(mObserver);
        return mObserver.getRequestId();
    }
}

/*
 * Presenter for the remaining-cash screen, with one request that forwards its parameters to the
 * model and reports back through a silent observer. The model is created in initialize(), which
 * must precede requestRemainCash because that method does not check model for null.
 */
package com.ralbenor.hdphone.mvp.presenter.evaluate;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.evaluate.EvaluateCashRemainContract;
import com.ralbenor.hdphone.mvp.model.evaluate.EvaluateCashRemainModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class EvaluateCashRemainPresenterImpl extends PresenterHelper<EvaluateCashRemainContract.IEvaluateCashRemainView, EvaluateCashRemainContract.IEvaluateCashRemainModel> implements EvaluateCashRemainContract.IEvaluateCashRemainPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EvaluateCashRemainPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7732, new Class[0], Void.TYPE).isSupported)
            return;
        // This is the sole assignment of model; until it runs, requestRemainCash would throw a
        // NullPointerException.
        model = new EvaluateCashRemainModelImpl();
    }

    @Override
    public int requestRemainCash(Map<String, String> map, int requestId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{map, new Integer(requestId)}, this, changeQuickRedirect, false, 7731, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported)
            return (Integer) proxyResult.result;
        // A silent observer with progress turned off fetches the balance without showing any
        // indicator. The subscription ends when the activity is destroyed, and the observer's id
        // is returned for matching the reply.
        ProgressObserver mObserver = getSilentProgressObserver(requestId);
        mObserver.setShowProgress(false);
        model.fetchCashRemain(map).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(mObserver);
        return mObserver.getRequestId();
    }
}

/*
 * Presenter for the evaluation screen that loads an evaluation and its content list through a
 * model created in initialize(). Both load methods let the patch proxy answer first and return 0
 * if the model is still null. Otherwise they subscribe a getProgressObserver2 observer, with
 * progress hidden, to the model's stream bound to activity destruction, and return the observer's
 * request id.
 */
package com.ralbenor.hdphone.mvp.presenter.evaluate;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.evaluate.EvaluateContract;
import com.ralbenor.hdphone.mvp.model.evaluate.IEvaluateModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class EvaluatePresenterImpl extends PresenterHelper<EvaluateContract.IEvaluateView, EvaluateContract.IEvaluateModel> implements EvaluateContract.IEvaluatePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int loadEvaluate(Map<String, String> map, int requestId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{map, new Integer(requestId)}, this, changeQuickRedirect, false, 7753, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Guards against a call made before initialize(); the fallback return of 0 means nothing
        // was sent.
        if (model != null) {
            ProgressObserver mObserver = getProgressObserver2(requestId);
            mObserver.setShowProgress(false);
            // loadEvaluate subscribes to submitEvaluate, whatever its name suggests, and the reply
            // is delivered by the observer.
            model.submitEvaluate(map).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(mObserver);
            return mObserver.getRequestId();
        }
        // Callers can treat 0 as "no request sent", since a real request returns the observer's id
        // instead.
        return 0;
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7749, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Assigning model here is what lets both load methods pass their null checks.
        model = new IEvaluateModelImpl();

    }

    public EvaluatePresenterImpl(Context context) {
        super(context);
    }

    public int loadEvaluateList(Map<String, String> map, int requestId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{map, new Integer(requestId)}, this, changeQuickRedirect, false, 7750, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported)
            return (Integer) proxyResult.result;
        if (model != null) {
            ProgressObserver mObserver = getProgressObserver2(requestId);
            mObserver.setShowProgress(false);
            // loadEvaluateList subscribes to fetchEvaluateContentList with the same silent
            // progress and DESTROY binding as loadEvaluate.
            model.fetchEvaluateContentList(map).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(mObserver);
            return mObserver.getRequestId();
        }
        return 0;
    }

}
